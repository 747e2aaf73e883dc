/*
 * Builds M3G scene objects in code: two matching four-vertex pyramid meshes, an omni light, and a
 * World with a camera and background. Each pyramid is assembled the same way. Packed short
 * positions and byte normals go into VertexArrays, and a VertexBuffer maps the positions back to
 * floats with a shared scale and a per-axis bias. A TriangleStripArray chooses the faces, an
 * Appearance fixes polygon mode and material, and a translation-only Transform places the mesh.
 * getRoot builds the camera, light and pyramids inline rather than calling the factory methods,
 * and its returned World holds the light and camera as children, with that camera active.
 */
package k2dp;

import javax.microedition.m3g.Appearance;
import javax.microedition.m3g.Background;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.IndexBuffer;
import javax.microedition.m3g.Light;
import javax.microedition.m3g.Material;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.PolygonMode;
import javax.microedition.m3g.Transform;
import javax.microedition.m3g.TriangleStripArray;
import javax.microedition.m3g.VertexArray;
import javax.microedition.m3g.VertexBuffer;
import javax.microedition.m3g.World;

public final class PyramidModel {

  /**
   * Returns a new Mesh on each call, so no vertex data, buffers or appearance objects are shared
   * between callers. The geometry has four vertices and four triangular faces.
   */
  public static Mesh createPyramid1() {
    
    // Four vertices of three shorts each (x, y, z). The indices below refer to this row order, so
    // reordering rows changes which faces are built.
    short vertices[] = {
        0, -17182, -28376,
        -32766, -17137, 28376,
        32766, -17137, 28376,
        -137, 17182, 9591
    };
    
    // One byte normal per vertex, in the same order as the positions; M3G rescales byte normals,
    // so a component of 126 is close to 1.
    byte normals[] = {
        0, 4, 126,
        109, 5, -63,
        -109, 4, -63,
        0, -126, 0
    };
    
    // Read with the strip lengths below as four separate strips of three, giving triangles
    // (0,1,2), (2,3,0), (2,1,3) and (3,1,0); every index must stay below the vertex count of four.
    int indices[] = {
        0, 1, 2, 2,
        3, 0, 2, 1,
        3, 3, 1, 0
    };
    
    // The strip lengths must sum to the number of indices, 12 here. A strip of length 3 holds
    // exactly one triangle, so adding a face means adding three indices and another 3.
    int strips[] = {3, 3, 3, 3};
    
    // One scale for all three axes, and each position component becomes scale * value + bias for
    // its axis, e.g. x of vertex 2 is 32766 * 2.1e-05 + 1.446e-03, about 0.69.
    float scale = 2.1e-05f;
    float bias[] = {1.446e-03f, 5.64428e-01f, -2.01521e-01f};
    
    // vertices.length/3 gives 4 vertices; component size 2 must match the short[] passed to set,
    // just as size 1 matches the byte[] normals.
    VertexArray vertexArray = new VertexArray(vertices.length/3,3,2);
    vertexArray.set(0,vertices.length/3, vertices);
    VertexArray normalArray = new VertexArray(normals.length/3,3,1);
    normalArray.set(0,normals.length/3, normals);
    
    VertexBuffer vertexBuffer = new VertexBuffer();
    // Scale and bias apply only to positions; the normals are passed without them.
    vertexBuffer.setPositions(vertexArray, scale, bias);
    vertexBuffer.setNormals(normalArray);
    
    IndexBuffer indexBuffer = new TriangleStripArray(indices, strips);
    
    Appearance appearance = new Appearance();
    PolygonMode polygonMode = new PolygonMode();
    // With culling off, both sides of each face are drawn, and with two-sided lighting off the
    // back side is lit with the front normal, so the winding only decides which side counts as the
    // front.
    polygonMode.setCulling(PolygonMode.CULL_NONE);
    polygonMode.setShading(PolygonMode.SHADE_SMOOTH);
    polygonMode.setWinding(PolygonMode.WINDING_CCW);
    polygonMode.setTwoSidedLightingEnable(false);
    polygonMode.setLocalCameraLightingEnable(false);
    polygonMode.setPerspectiveCorrectionEnable(false);
    appearance.setPolygonMode(polygonMode);
    
    Material material = new Material();
    // Only the diffuse colour is non-zero, so brightness comes entirely from diffuse light on the
    // normals; shininess 0 goes with the zero specular colour.
    material.setColor(Material.AMBIENT, 0x00000000);
    material.setColor(Material.EMISSIVE, 0x00000000);
    material.setColor(Material.DIFFUSE, 0xFFCCCCCC);
    material.setColor(Material.SPECULAR, 0x00000000);
    material.setShininess(0);
    material.setVertexColorTrackingEnable(false);
    appearance.setMaterial(material);
    
    Mesh newPyramid = new Mesh(vertexBuffer, indexBuffer, appearance);
    
    // Row-major 4x4 matrix as Transform.set expects: the upper 3x3 is identity and the fourth
    // column is the translation, so this only moves the mesh by about (-0.247, -0.132, -0.645).
    float rest[] = {
        1.000000e+00f, 0.000000e+00f, 0.000000e+00f, -2.4701165e-01f,
        0.000000e+00f, 1.000000e+00f, 0.000000e+00f, -1.319896e-01f,
        0.000000e+00f, 0.000000e+00f, 1.000000e+00f, -6.452046e-01f,
        0.000000e+00f, 0.000000e+00f, 0.000000e+00f, 1.000000e+00f
    };
    
    Transform transform = new Transform();
    transform.set( rest );
    newPyramid.setTransform(transform);
    
    return newPyramid;
    
  }
  
  /**
   * Builds the point reflection of createPyramid1's solid: every position, normal and bias value
   * is negated (the z bias up to rounding), and vertices 0 and 1 trade places.
   */
  public static Mesh createPyramid2() {
    
    short vertices[] = {
        32766, 17137, -28376,
        0, 17182, 28376,
        -32766, 17137, -28376,
        137, -17182, -9591
    };
    
    // Normals are reordered the same way as the positions, so each normal still belongs to its
    // negated vertex.
    byte normals[] = {
        -109, -5, 63,
        0, -4, -126,
        109, -4, 63,
        0, 126, 0
    };
    
    int indices[] = {
        0, 1, 2, 2,
        3, 0, 2, 1,
        3, 3, 1, 0
    };
    
    int strips[] = {3, 3, 3, 3};
    
    float scale = 2.1e-05f;
    float bias[] = {-1.446e-03f, -5.64428e-01f, 2.0152e-01f};
    
    VertexArray vertexArray = new VertexArray(vertices.length/3,3,2);
    vertexArray.set(0,vertices.length/3, vertices);
    VertexArray normalArray = new VertexArray(normals.length/3,3,1);
    normalArray.set(0,normals.length/3, normals);
    
    VertexBuffer vertexBuffer = new VertexBuffer();
    vertexBuffer.setPositions(vertexArray, scale, bias);
    vertexBuffer.setNormals(normalArray);
    
    IndexBuffer indexBuffer = new TriangleStripArray(indices, strips);
    
    Appearance appearance = new Appearance();
    PolygonMode polygonMode = new PolygonMode();
    polygonMode.setCulling(PolygonMode.CULL_NONE);
    polygonMode.setShading(PolygonMode.SHADE_SMOOTH);
    polygonMode.setWinding(PolygonMode.WINDING_CCW);
    polygonMode.setTwoSidedLightingEnable(false);
    polygonMode.setLocalCameraLightingEnable(false);
    polygonMode.setPerspectiveCorrectionEnable(false);
    appearance.setPolygonMode(polygonMode);
    
    Material material = new Material();
    material.setColor(Material.AMBIENT, 0x00000000);
    material.setColor(Material.EMISSIVE, 0x00000000);
    material.setColor(Material.DIFFUSE, 0xFFCCCCCC);
    material.setColor(Material.SPECULAR, 0x00000000);
    material.setShininess(0);
    material.setVertexColorTrackingEnable(false);
    appearance.setMaterial(material);
    
    Mesh newPyramid2 = new Mesh(vertexBuffer, indexBuffer, appearance);
    
    // Same identity rotation as the first pyramid, but with an offset of about (-0.222, 0.185,
    // -0.675).
    float rest[] = {
        1.000000e+00f, 0.000000e+00f, 0.000000e+00f, -2.2212224e-01f,
        0.000000e+00f, 1.000000e+00f, 0.000000e+00f, 1.8525851e-01f,
        0.000000e+00f, 0.000000e+00f, 1.000000e+00f, -6.7450494e-01f,
        0.000000e+00f, 0.000000e+00f, 0.000000e+00f, 1.000000e+00f
    };
    
    Transform transform = new Transform();
    transform.set( rest );
    
    newPyramid2.setTransform(transform);
    return newPyramid2;
  }
  
  /**
   * Returns a new white omni light on each call; an omni light shines from its position in all
   * directions, so only the translation column of its transform affects lighting.
   */
  public static Light createLight() {
    
    Light light = new Light();
    light.setMode(Light.OMNI);
    // The arguments are the constant, linear and quadratic terms, giving an intensity factor of
    // 1/(0.0667 * d): 1 at distance 15 and 0.5 at distance 30.
    light.setAttenuation(0.0f,6.6667e-02f,0.0f); 
    light.setColor( 0xFFFFFF );
    light.setIntensity(1.0f);
    
    // The upper 3x3 is the rotation part, and the last column places the light at about (4.08,
    // 1.90, -2.34).
    float rest[] = {
        -2.9086465e-01f, -7.711008e-01f, 5.663932e-01f, 4.0762453e+00f,
        9.5517117e-01f, -1.9988336e-01f, 2.183912e-01f, 1.8954577e+00f,
        -5.518906e-02f, 6.0452473e-01f, 7.9467225e-01f, -2.3403873e+00f,
        0.000000e+00f, 0.000000e+00f, 0.000000e+00f, 1.000000e+00f
    };
    
    Transform transform = new Transform();
    transform.set( rest );
    light.setTransform(transform);
    return light;
    
  }

  /**
   * Assembles a new World on each call; the pyramid meshes built inside use the same data and
   * settings as createPyramid1 and createPyramid2.
   */
  public static World getRoot() {

    /**************************
     *        Camera          *
     **************************/
    Camera camera = new Camera();
    // The rotation part is close to a half turn about x, which turns the camera's default -z
    // viewing direction to +z, so from about (-0.23, 0.04, -4.17) it looks back towards the
    // origin.
    float rest[] = {
        9.9990475e-01f, 5.8688316e-03f, 1.2490041e-02f, -2.2703212e-01f,
        6.160526e-03f, -9.9970615e-01f, -2.3445282e-02f, 4.139328e-02f,
        1.2348774e-02f, 2.3519995e-02f, -9.996471e-01f, -4.165326e+00f,
        0.000000e+00f, 0.000000e+00f, 0.000000e+00f, 1.000000e+00f
    };
    
    Transform transform = new Transform();
    transform.set( rest );
    camera.setTransform(transform);
    // 60 degree vertical field of view, aspect 4:3 (1.3333334 is 4/3), and near and far planes at
    // 0.1 and 100; geometry outside that depth range is clipped.
    camera.setPerspective(60.0f,1.3333334f,0.1f,100.0f);

    /**************************
     *       Background       *
     **************************/
    Background background = new Background();
    // Colour in 0xAARRGGBB form; the colour buffer is cleared to it whenever this World is
    // rendered.
    background.setColor(0x000E3866);
    
    /**************************
     *     first pyramid      *
     **************************/
    short vertices1[] = {
        0, -17182, -28376,
        -32766, -17137, 28376,
        32766, -17137, 28376,
        -137, 17182, 9591
    };
    
    byte normals1[] = {
        0, 4, 126,
        109, 5, -63,
        -109, 4, -63,
        0, -126, 0
    };
    
    int indices1[] = {
        0, 1, 2, 2,
        3, 0, 2, 1,
        3, 3, 1, 0
    };
    
    int strips1[] = {3, 3, 3, 3};
    
    float scale1 = 2.1e-05f;
    float bias1[] = {1.446e-03f, 5.64428e-01f, -2.01521e-01f};
    
    VertexArray vertexArray1 = new VertexArray(vertices1.length/3,3,2);
    vertexArray1.set(0,vertices1.length/3, vertices1);
    VertexArray normalArray1 = new VertexArray(normals1.length/3,3,1);
    normalArray1.set(0,normals1.length/3, normals1);
    
    VertexBuffer vertexBuffer1 = new VertexBuffer();
    vertexBuffer1.setPositions(vertexArray1, scale1, bias1);
    vertexBuffer1.setNormals(normalArray1);
    
    IndexBuffer indexBuffer1 = new TriangleStripArray(indices1, strips1);
    
    Appearance appearance1 = new Appearance();
    PolygonMode polygonMode1 = new PolygonMode();
    polygonMode1.setCulling(PolygonMode.CULL_NONE);
    polygonMode1.setShading(PolygonMode.SHADE_SMOOTH);
    polygonMode1.setWinding(PolygonMode.WINDING_CCW);
    polygonMode1.setTwoSidedLightingEnable(false);
    polygonMode1.setLocalCameraLightingEnable(false);
    polygonMode1.setPerspectiveCorrectionEnable(false);
    appearance1.setPolygonMode(polygonMode1);
    
    Material material1 = new Material();
    material1.setColor(Material.AMBIENT, 0x00000000);
    material1.setColor(Material.EMISSIVE, 0x00000000);
    material1.setColor(Material.DIFFUSE, 0xFFCCCCCC);
    material1.setColor(Material.SPECULAR, 0x00000000);
    material1.setShininess(0);
    material1.setVertexColorTrackingEnable(false);
    appearance1.setMaterial(material1);
    
    // Built exactly as in createPyramid1, but with its own VertexBuffer, IndexBuffer and
    // Appearance rather than shared ones.
    Mesh pyramid1 = new Mesh(vertexBuffer1, indexBuffer1, appearance1);
    
    float rest1[] = {
        1.000000e+00f, 0.000000e+00f, 0.000000e+00f, -2.4701165e-01f,
        0.000000e+00f, 1.000000e+00f, 0.000000e+00f, -1.319896e-01f,
        0.000000e+00f, 0.000000e+00f, 1.000000e+00f, -6.452046e-01f,
        0.000000e+00f, 0.000000e+00f, 0.000000e+00f, 1.000000e+00f
    };
    
    Transform transform1 = new Transform();
    transform1.set( rest1 );
    pyramid1.setTransform(transform1);
    
    
    /**************************
     *     second pyramid     *
     **************************/
    
    short vertices2[] = {
        32766, 17137, -28376,
        0, 17182, 28376,
        -32766, 17137, -28376,
        137, -17182, -9591
    };
    
    byte normals2[] = {
        -109, -5, 63,
        0, -4, -126,
        109, -4, 63,
        0, 126, 0
    };
    
    int indices2[] = {
        0, 1, 2, 2,
        3, 0, 2, 1,
        3, 3, 1, 0
    };
    
    int strips2[] = {3, 3, 3, 3};
    
    float scale2 = 2.1e-05f;
    float bias2[] = {-1.446e-03f, -5.64428e-01f, 2.0152e-01f};
    
    VertexArray vertexArray2 = new VertexArray(vertices2.length/3,3,2);
    vertexArray2.set(0,vertices2.length/3, vertices2);
    VertexArray normalArray2 = new VertexArray(normals2.length/3,3,1);
    normalArray2.set(0,normals2.length/3, normals2);
    
    VertexBuffer vertexBuffer2 = new VertexBuffer();
    vertexBuffer2.setPositions(vertexArray2, scale2, bias2);
    vertexBuffer2.setNormals(normalArray2);
    
    IndexBuffer indexBuffer2 = new TriangleStripArray(indices2, strips2);
    
    Appearance appearance2 = new Appearance();
    PolygonMode polygonMode2 = new PolygonMode();
    polygonMode2.setCulling(PolygonMode.CULL_NONE);
    polygonMode2.setShading(PolygonMode.SHADE_SMOOTH);
    polygonMode2.setWinding(PolygonMode.WINDING_CCW);
    polygonMode2.setTwoSidedLightingEnable(false);
    polygonMode2.setLocalCameraLightingEnable(false);
    polygonMode2.setPerspectiveCorrectionEnable(false);
    appearance2.setPolygonMode(polygonMode2);
    
    Material material2 = new Material();
    material2.setColor(Material.AMBIENT, 0x00000000);
    material2.setColor(Material.EMISSIVE, 0x00000000);
    material2.setColor(Material.DIFFUSE, 0xFFCCCCCC);
    material2.setColor(Material.SPECULAR, 0x00000000);
    material2.setShininess(0);
    material2.setVertexColorTrackingEnable(false);
    appearance2.setMaterial(material2);
    
    Mesh pyramid2 = new Mesh(vertexBuffer2, indexBuffer2, appearance2);
    
    float rest2[] = {
        1.000000e+00f, 0.000000e+00f, 0.000000e+00f, -2.2212224e-01f,
        0.000000e+00f, 1.000000e+00f, 0.000000e+00f, 1.8525851e-01f,
        0.000000e+00f, 0.000000e+00f, 1.000000e+00f, -6.7450494e-01f,
        0.000000e+00f, 0.000000e+00f, 0.000000e+00f, 1.000000e+00f
    };
    
    Transform transform2 = new Transform();
    transform2.set( rest2 );
    pyramid2.setTransform(transform2);
    
    
    /**************************
     *          Light         *
     **************************/
    Light light = new Light();
    // Same light settings and transform as createLight.
    light.setMode(Light.OMNI);
    light.setAttenuation(0.0f,6.6667e-02f,0.0f); 
    light.setColor( 0xFFFFFF );
    light.setIntensity(1.0f);
    
    float rest3[] = {
        -2.9086465e-01f, -7.711008e-01f, 5.663932e-01f, 4.0762453e+00f,
        9.5517117e-01f, -1.9988336e-01f, 2.183912e-01f, 1.8954577e+00f,
        -5.518906e-02f, 6.0452473e-01f, 7.9467225e-01f, -2.3403873e+00f,
        0.000000e+00f, 0.000000e+00f, 0.000000e+00f, 1.000000e+00f
    };
    
    Transform transform3 = new Transform();
    transform3.set( rest3 );
    light.setTransform(transform3);
    
    World world = new World();
    // An M3G node can have only one parent, so this light and camera cannot also be added to
    // another group.
    world.addChild(light);
    world.addChild(camera);
    
    world.setBackground(background);
    
    world.setActiveCamera(camera);
    return world;
  }
  
}
