package com.ks.elasticball.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import com.ks.elasticball.objects.BodyState;
import com.ks.elasticball.objects.TriangleBody;
import com.ks.elasticball.objects.WallSegment;

import java.util.List;

/**
 * Owns the box2d world and every body in it. Each create method keeps its body and fixture in
 * fields so the matching destroy method can release them. dispose releases what is still flagged
 * alive before disposing the world.
 */
public class PhysicalWorld {
    public final World world;
    final WorldListener listener;
    /**
     * Scratch vector for edge directions here and for the ball velocity in ContactHandler. It
     * carries no state between calls.
     */
    final Vector2 velocity = new Vector2();

    public Body ballBody;
    Fixture ballFixture;
    private boolean ballAlive;
    private final BodyDef ballDef = new BodyDef();
    private final FixtureDef ballFixtureDef = new FixtureDef();

    public final Body[] pegBodies = new Body[6];
    public final Fixture[] pegFixtures = new Fixture[6];
    private final BodyDef pegDef = new BodyDef();
    private final FixtureDef pegFixtureDef = new FixtureDef();
    private boolean pegsCreated;

    /**
     * Simulated time left over below one fixed step, carried into the next stepWorld call.
     */
    private float timeAccumulator = 0f;

    private Body barBody = null;

    public boolean barContact;
    /** Whether the bar body currently exists */
    boolean barActive = false;
    private final BodyDef barDef = new BodyDef();
    private final FixtureDef barFixtureDef = new FixtureDef();
    Fixture barFixture = null;

    public BodyState[] platforms = new BodyState[5]; // Five platform slots

    private final BodyDef platformDef = new BodyDef();
    private final FixtureDef platformFixtureDef = new FixtureDef();
    /** Two points forming a platform chain, in box2d units */
    private final float[] platformPoints = new float[4];

    private final BodyDef funnelDef = new BodyDef();
    private final FixtureDef funnelFixtureDef = new FixtureDef();
    /** Flattened points of one funnel wall chain, in box2d units */
    private final float[] funnelPoints = new float[GameConfig.gridCount << 1];

    public TriangleBody[] gears = new TriangleBody[5];

    private final BodyDef gearDef = new BodyDef();
    private final FixtureDef gearFixtureDef = new FixtureDef();

    /**
     * Creates the box2d world together with the ball body
     *
     * @param gameInstance receives hit events and supplies the funnels
     */
    public PhysicalWorld(final WorldListener gameInstance) {
        world = new World(GameConfig.gravity, true);
        world.setContactListener(new ContactHandler(this));

        listener = gameInstance;

        // Ball body definition
        ballDef.type = BodyDef.BodyType.DynamicBody;

        ballFixtureDef.density = 10f;
        ballFixtureDef.friction = 0.4f;
        ballFixtureDef.restitution = 0.9f;

        // Positions are in world units and are divided by PIXELS_TO_METERS in createBall, so x 750
        // becomes 7.5, the middle of the 1500 wide world.
        createBall(750f, GameConfig.worldHeight * 0.6f, 0);

        pegDef.type = BodyDef.BodyType.DynamicBody;

        pegFixtureDef.density = 20f;
        pegFixtureDef.friction = 0.4f;
        pegFixtureDef.restitution = 0.99f;

        // Static bar body definition
        barDef.type = BodyDef.BodyType.StaticBody;

        barFixtureDef.density = 0.5f;
        barFixtureDef.friction = 0.4f;
        barFixtureDef.restitution = 0.7f;

        // Funnel wall definition
        funnelDef.type = BodyDef.BodyType.StaticBody;

        funnelFixtureDef.density = 0.5f;
        funnelFixtureDef.friction = 0.4f;
        funnelFixtureDef.restitution = 0.9f;

        // Create empty platforms
        for (int t = 0; t < 5; t++) {
            this.platforms[t] = new BodyState();
        }

        platformDef.type = BodyDef.BodyType.StaticBody;

        platformFixtureDef.density = 0.5f;
        platformFixtureDef.friction = 0.4f;
        platformFixtureDef.restitution = 0.9f;

        // Create gear shapes
        for (int s = 0; s < 5; s++) this.gears[s] = new TriangleBody();

        gearDef.type = BodyDef.BodyType.StaticBody;

        gearFixtureDef.density = 0.5f;
        gearFixtureDef.friction = 0.4f;
        gearFixtureDef.restitution = 0.99f;
    }

    /** Destroy the ball body and its fixture. */
    public final void destroyBall() {
        // Call this only while the ball exists, because ballBody is dereferenced. dispose checks
        // ballAlive for that reason. Nulling ballFixture stops ContactHandler from matching the
        // old fixture.
        ballBody.destroyFixture(ballFixture);
        ballFixture = null;
        world.destroyBody(ballBody);
        ballBody = null;
        ballAlive = false;
    }

    /** Destroy all pegs in this physical world level. */
    public final void destroyPegs() {
        // Every slot is dereferenced, so this requires createPegs to have run. dispose checks
        // pegsCreated first.
        for (int i = 0; i < 6; i++) {
            pegBodies[i].destroyFixture(pegFixtures[i]);
            pegFixtures[i] = null;
            world.destroyBody(pegBodies[i]);
            pegBodies[i] = null;
        }

        pegsCreated = false;
    }

    /**
     * Creates six dynamic pegs of random radius in a row, pushed apart from the middle and downwards
     *
     * @param offsetY height offset of the row (world coordinates)
     */
    public final void createPegs(float offsetY) {
        CircleShape shape = new CircleShape();
        for (int i = 0; i < 6; i++) {
            // Pegs are 1500 / 7 ≈ 214.3 world units apart, which leaves equal gaps at both ends.
            // For example, i = 0 gives x 2.14 and i = 5 gives x 12.86 in box2d units.
            pegDef.position.set((i + 1) * 1500 / 7f / GameConfig.PIXELS_TO_METERS, (40f + offsetY) / GameConfig.PIXELS_TO_METERS);
            pegBodies[i] = world.createBody(pegDef);
            // random(30, 40) is inclusive, so radii run from 0.30 to 0.40 in steps of 0.01.
            shape.setRadius(MathUtils.random(30, 40) / 100f);
            // One shape serves all six fixtures. box2d copies the shape into each fixture, so
            // disposing it after the loop is fine.
            pegFixtureDef.shape = shape;
            pegFixtures[i] = pegBodies[i].createFixture(pegFixtureDef);
            pegFixtures[i].setSensor(false);
            // The first three pegs are pushed left and the last three right, all with a downward
            // push. wake is false, but a newly created body starts awake.
            pegBodies[i].applyForceToCenter((i < 3 ? -1 : 1) * 300f, -100f, false);
        }
        shape.dispose();

        pegsCreated = true;
    }

    /**
     * Creates a dynamic ball body with a circle fixture of radius 0.4 meter
     *
     * @param x       ball body starting position (x)
     * @param y       ball body starting position (y)
     * @param degrees ball body starting orientation (angle in degrees)
     */
    public final void createBall(float x, float y, float degrees) {
        // Set the body's starting position and angle
        ballDef.position.set(x / GameConfig.PIXELS_TO_METERS, y / GameConfig.PIXELS_TO_METERS);
        ballDef.angle = (float) Math.toRadians(degrees);

        // Create the body
        ballBody = world.createBody(ballDef);

        // Define a shape
        CircleShape shape = new CircleShape();
        // 0.4 box2d units is 40 world units.
        shape.setRadius(0.4f);
        ballFixtureDef.shape = shape;

        // Attach the fixture
        ballFixture = ballBody.createFixture(ballFixtureDef);

        // Dispose the shape resource
        shape.dispose();

        ballFixture.setSensor(false);

        ballAlive = true;
    }

    /** Clear the relevant variables and destroy all fixtures and bodies in this platform class instance. */
    public final void destroyPlatform(BodyState platform) {
        // Remove the platform chain, and flag it as inactive
        platform.inUse = false;
        // platformExists and speederExists mark that each chain exists. Each
        // chain is destroyed only when its flag is set, so a side already removed by
        // destroyPlatformSide is skipped.
        if (platform.platformExists) {
            platform.body.destroyFixture(platform.fixture);
            platform.fixture = null;
            world.destroyBody(platform.body);
            platform.body = null;
            platform.platformExists = false;
        }

        // Remove the speeder, and flag it as inactive
        if (platform.speederExists) {
            platform.speederBody.destroyFixture(platform.speederFixture);
            platform.speederFixture = null;
            world.destroyBody(platform.speederBody);
            platform.speederBody = null;
            platform.speederExists = false;
        }
    }

    /**
     * Creates the platform chain and, unless x4 is -1, the speeder chain. Each chain runs through its first two points.
     *
     * @param x1 the x coordinate of the first Vector2 in platform chain
     * @param y1 the y coordinate of the first Vector2 in platform chain
     * @param x2 the x coordinate of the second Vector2 in platform chain
     * @param y2 the y coordinate of the second Vector2 in platform chain
     * @param x3 the x coordinate of the third Vector2 in platform chain
     * @param y3 the y coordinate of the third Vector2 in platform chain
     * @param x4 the x coordinate of the first Vector2 in speeder chain
     * @param y4 the y coordinate of the first Vector2 in speeder chain
     * @param x5 the x coordinate of the second Vector2 in speeder chain
     * @param y5 the y coordinate of the second Vector2 in speeder chain
     * @param x6 the x coordinate of the third Vector2 in speeder chain
     * @param y6 the y coordinate of the third Vector2 in speeder chain
     */
    public final void createPlatform(BodyState platform, float x1, float y1, float x2, float y2, float x3, float y3,
                               float x4, float y4, float x5, float y5, float x6, float y6) {
        // Create platforms and flag them as valid
        platform.inUse = true;
        // random(1) returns 0 or 1, so each flag is a coin toss. The fades stay -1 until
        // destroyPlatformSide sets them to 1.
        platform.platformBreakable = MathUtils.random(1) == 1;
        if (!platform.platformBreakable) platform.platformFade = -1.0f;
        platform.speederBreakable = MathUtils.random(1) == 1;
        if (!platform.speederBreakable) platform.speederFade = -1.0f;
        platform.platformColor = platform.platformBreakable ? GameConfig.hintColor : GameConfig.shadowColor;
        platform.speederColor = platform.speederBreakable ? GameConfig.hintColor : GameConfig.shadowColor;

        platform.platformVertices[0] = x1;
        platform.platformVertices[1] = y1;
        platform.platformVertices[2] = x2;
        platform.platformVertices[3] = y2;
        platform.platformVertices[4] = x3;
        platform.platformVertices[5] = y3;

        // Direction from the first point to the second. Vector2.angle() gives degrees counter
        // clockwise from +x, so (100, 100) gives 45.
        this.velocity.x = x2 - platform.platformVertices[0];
        this.velocity.y = y2 - platform.platformVertices[1];

        platform.platformAngle = this.velocity.angle();
        // chainLength is about 282.8, so the half becomes 141.4, or 100 when the 200 fallback
        // applies.
        platform.platformLength = platform.platformDiagonal ? GameConfig.chainLength : 200f;
        platform.platformHalfLength = platform.platformLength / 2f;

        platform.platformExists = true;
        platform.body = this.world.createBody(this.platformDef);

        ChainShape chainShape = new ChainShape();
        // Only the first two points reach box2d, forming one edge. The third point is kept only in
        // vertices. A radius of 0.05 is 5 world units.
        platformPoints[0] = x1 / GameConfig.PIXELS_TO_METERS; platformPoints[1] = y1 / GameConfig.PIXELS_TO_METERS;
        platformPoints[2] = x2 / GameConfig.PIXELS_TO_METERS; platformPoints[3] = y2 / GameConfig.PIXELS_TO_METERS;
        chainShape.createChain(platformPoints); chainShape.setRadius(0.05f);
        platformFixtureDef.shape = chainShape; platform.fixture = platform.body.createFixture(platformFixtureDef);
        chainShape.dispose();

        // An x4 of -1 means no speeder, and the other speeder arguments are then ignored. The
        // speeder reuses platformDef and platformFixtureDef, so it is static and collides like the
        // platform.
        if (x4 == -1) platform.speederExists = false;
        else {
            platform.speederVertices[0] = x4;
            platform.speederVertices[1] = y4;
            platform.speederVertices[2] = x5;
            platform.speederVertices[3] = y5;
            platform.speederVertices[4] = x6;
            platform.speederVertices[5] = y6;

            this.velocity.x = x5 - platform.speederVertices[0];
            this.velocity.y = y5 - platform.speederVertices[1];

            platform.speederAngle = this.velocity.angle();
            platform.speederLength = platform.speederDiagonal ? GameConfig.chainLength : 200f;
            platform.speederHalfLength = platform.speederLength / 2f;

            platform.speederExists = true;
            platform.speederBody = this.world.createBody(this.platformDef);

            chainShape = new ChainShape();
            platformPoints[0] = x4 / GameConfig.PIXELS_TO_METERS; platformPoints[1] = y4 / GameConfig.PIXELS_TO_METERS;
            platformPoints[2] = x5 / GameConfig.PIXELS_TO_METERS; platformPoints[3] = y5 / GameConfig.PIXELS_TO_METERS;
            chainShape.createChain(platformPoints); chainShape.setRadius(0.05f);
            platformFixtureDef.shape = chainShape; platform.speederFixture = platform.speederBody.createFixture(platformFixtureDef);
            chainShape.dispose();
        }
    }

    /**
     * Destroy one branch of the platform
     *
     * @param isPlatform removes platform chain when true, the speeder chain otherwise
     */
    public final void destroyPlatformSide(BodyState platform, boolean isPlatform) {
        // The chosen side must exist, because its body is dereferenced. This clears the broken
        // flag that ContactHandler sets when that side is hit.
        if (isPlatform) {
            platform.body.destroyFixture(platform.fixture);
            platform.fixture = null;
            world.destroyBody(platform.body);
            platform.body = null;
            platform.platformBroken = false;
            platform.platformExists = false;

            platform.platformFade = 1.0f;
        } else {
            platform.speederBody.destroyFixture(platform.speederFixture);
            platform.speederFixture = null;
            world.destroyBody(platform.speederBody);
            platform.speederBody = null;
            platform.speederBroken = false;
            platform.speederExists = false;

            platform.speederFade = 1.0f;
        }
    }

    /**
     * Creates the two static chain walls of a funnel
     *
     * @param left  the left side of these funnels
     * @param right the right side of these funnels
     */
    public final void createFunnel(Vector2[] left, Vector2[] right, WallSegment wallSegment) {
        // bodies and fixtures of the segment need at least two slots each. Both walls reuse
        // funnelPoints. This works because createChain copies the vertices before the buffer is
        // refilled.
        Body[] leftAndRight = wallSegment.bodies;
        leftAndRight[0] = world.createBody(funnelDef);
        leftAndRight[1] = world.createBody(funnelDef);

        ChainShape chainShape = new ChainShape();
        int arrayIndex = 0;
        for (int i = 0; i < GameConfig.gridCount; i++) {
            this.funnelPoints[arrayIndex] = left[i].x / GameConfig.PIXELS_TO_METERS;
            this.funnelPoints[arrayIndex + 1] = left[i].y / GameConfig.PIXELS_TO_METERS;
            arrayIndex += 2;
        }
        chainShape.createChain(this.funnelPoints);
        chainShape.setRadius(0.01f); // Set the bevel distance around this chain
        this.funnelFixtureDef.shape = chainShape;
        wallSegment.fixtures[0] = leftAndRight[0].createFixture(this.funnelFixtureDef);
        chainShape.dispose();

        chainShape = new ChainShape();
        arrayIndex = 0;
        for (int i = 0; i < GameConfig.gridCount; i++) {
            this.funnelPoints[arrayIndex] = right[i].x / GameConfig.PIXELS_TO_METERS;
            this.funnelPoints[arrayIndex + 1] = right[i].y / GameConfig.PIXELS_TO_METERS;
            arrayIndex += 2;
        }
        chainShape.createChain(this.funnelPoints);
        chainShape.setRadius(0.01f); // Set the bevel distance around this chain
        this.funnelFixtureDef.shape = chainShape;
        wallSegment.fixtures[1] = leftAndRight[1].createFixture(this.funnelFixtureDef);
        chainShape.dispose();
    }

    /** Destroy all given bodies. */
    public final void destroyBodies(Body[] bodies) {
        // box2d destroys each body's fixtures with it. The array entries are left in place and
        // refer to destroyed bodies after this call.
        for (Body body : bodies) {
            world.destroyBody(body);
        }
    }

    /**
     * Creates the static bar body as a chain through the given vertices
     *
     * @param vertices vertices forming a edge
     */
    public final void createBar(List vertices) {
        // Only one bar exists at a time. A second create is logged and ignored until destroyBar
        // runs.
        if (this.barBody != null) {
            Gdx.app.error("PhysicalWorld", "ERROR: Bar body is not null when we are trying to create it");
            return;
        }

        this.barBody = world.createBody(this.barDef);
        this.barBody.setActive(true);
        this.barActive = true;
        this.barContact = false;

        // Every element must be a Vector2, otherwise toArray throws ArrayStoreException.
        final Vector2[] cornersArray = (Vector2[]) vertices.toArray(new Vector2[vertices.size()]);
        // Two floats per corner, so three corners give six floats. A box2d chain needs at least
        // two corners.
        final float[] cornerPoints = new float[cornersArray.length << 1];
        int arrayIndex = 0;

        for (int i = 0; i < cornersArray.length; i++) {
            cornerPoints[arrayIndex] = cornersArray[i].x / GameConfig.PIXELS_TO_METERS;
            cornerPoints[arrayIndex + 1] = cornersArray[i].y / GameConfig.PIXELS_TO_METERS;
            arrayIndex += 2;
        }

        ChainShape chainShape = new ChainShape();
        chainShape.createChain(cornerPoints);
        chainShape.setRadius(0.07f); // Set the bevel distance around this chain
        this.barFixtureDef.shape = chainShape;
        this.barFixture = this.barBody.createFixture(this.barFixtureDef);
        chainShape.dispose();
    }

    /** Destroy the bar body */
    public final void destroyBar() {
        if (this.barBody == null) {
            Gdx.app.error("PhysicalWorld", "ERROR: Bar body is null when we are trying to destroy it");
            return;
        }

        this.barBody.destroyFixture(this.barFixture);
        this.barFixture = null;
        this.world.destroyBody(this.barBody);
        this.barBody = null;
        this.barActive = false;
    }

    /**
     * Creates a static gear body at (x, y) in box2d units, with a polygon fixture built from the given vertices.
     *
     * @param gear     a TriangleBody object instance
     * @param x        the body position (x)
     * @param y        the body position (y)
     * @param vertices flattened polygon vertices
     */
    public final void createGear(TriangleBody gear, float x, float y, float[] vertices) {
        Gdx.app.log("PhysicalWorld", "gear created");

        PolygonShape triangleShape = new PolygonShape();
        // Unlike the other create methods, x and y are already in box2d units and are not divided.
        gearDef.position.x = x;
        gearDef.position.y = y;
        gear.body = world.createBody(this.gearDef);

        // The count is in floats, so 6 is a triangle and 8 is a four-point polygon when the gear
        // is not a triangle. vertices must hold at least that many floats.
        int vertexCount = 6;
        if (!gear.triangle) vertexCount += 2;

        triangleShape.set(vertices, 0, vertexCount);
        gearFixtureDef.shape = triangleShape;
        gear.fixture = gear.body.createFixture(this.gearFixtureDef);
        triangleShape.dispose();
    }

    /**
     * Step function, which updates the world with the given time delta.
     *
     * @param deltaTime the time delta in seconds
     */
    public final void stepWorld(float deltaTime) {
        // Maximum frame time is 1/4 second
        timeAccumulator += deltaTime > 0.25f ? 0.25f : deltaTime;

        // Using fixed time step = 1 / 300 (seconds)
        while (timeAccumulator >= 0.0033333333333f) {
            world.step(0.0033333333333f, 6, 2);
            timeAccumulator -= 0.0033333333333f;
        }
    }

    /** Unload this physicalWorld. Destroy all bodies and fixtures. */
    public final void dispose() {
        // Only gears flagged inUse are released here. Bodies not destroyed individually, such as
        // platforms and funnel walls, are freed by world.dispose.
        for (TriangleBody gear : gears) {
            if (gear.inUse) {
                gear.body.destroyFixture(gear.fixture);
                world.destroyBody(gear.body);
                gear.body = null;
                gear.fixture = null;
                gear.inUse = false;
            }
        }

        if (ballAlive) destroyBall();

        if (barActive) destroyBar();

        if (pegsCreated) destroyPegs();

        // After everything was destroyed successfully, destroy the world
        world.dispose();
    }
}
