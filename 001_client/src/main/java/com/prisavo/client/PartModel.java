/*
 * A node in a hierarchical box model holds boxes, named child nodes and overlay boxes, along with
 * a rotation point, angles and texture settings. It draws itself by pushing a pose, applying its
 * transform and drawing its boxes, then recursing into children and overlays, so children inherit
 * the parent's transform. The builders read the current texture offset, size and mirror flag, so
 * those must be set before boxes are added. A parallel traversal reports each box to a listener
 * with its slash path.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Random;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.stream.Stream;

public final class PartModel {
    public float rotationPointX;
    public float rotationPointY;
    public float rotationPointZ;
    public float rotateAngleX;
    public float rotateAngleY;
    public float rotateAngleZ;
    public boolean visible = true;
    /**
     * Kept mutable: the constructor copies an ImmutableList so that the add methods can append.
     */
    public final List cubes;
    public final Map children;
    /**
     * Snapshot of the children's values that renderParts iterates. addChildPart rebuilds it, but
     * entries put straight into children are not drawn until it is rebuilt.
     */
    public List childList;
    public List overlays = new ArrayList();
    public boolean hidden = false;
    public float scaleX = 1.0F;
    public float scaleY = 1.0F;
    public float scaleZ = 1.0F;
    /**
     * When set, renderParts routes this part's drawing to the buffer that the vertex-format
     * manager keeps for it.
     */
    private ResourceLocation attachment = null;
    private String name = null;
    /**
     * Run before each render of this part, ahead of the pose push.
     */
    private CompositeTask overlay;
    /**
     * Captured at construction. While its renderingOverlayLayer flag is set, parts with an
     * attachment draw nothing.
     */
    private LevelRenderer transform = ClientState.getCameraHandler();
    /**
     * Texture size, and the offset and mirror flag below, are read when a box is added, so only
     * boxes added after a change use the new values.
     */
    public float textureWidth = 64.0F;
    public float textureHeight = 32.0F;
    private int textureOffsetX;
    private int textureOffsetY;
    public boolean mirror;

    public PartModel setTextureOffset(int offsetX, int offsetY) {
        this.textureOffsetX = offsetX;
        this.textureOffsetY = offsetY;
        return this;
    }

    public PartModel setTextureSize(int width, int height) {
        this.textureWidth = (float)width;
        this.textureHeight = (float)height;
        return this;
    }

    /**
     * Lists other than ImmutableList are used as given, so the caller's list and this part refer
     * to the same boxes; the map is always the caller's.
     */
    public PartModel(List cubes, Map children) {
        if(cubes instanceof ImmutableList) {
            cubes = new ArrayList(cubes);
        }

        this.cubes = cubes;
        this.children = children;
        this.childList = new ArrayList(this.children.values());
    }

    /**
     * Packs the rotation point into the min corner and the angles into the max corner; setPose
     * reads them back the same way.
     */
    public FloatBox getPose() {
        return FloatBox.of(this.rotationPointX, this.rotationPointY, this.rotationPointZ, this.rotateAngleX, this.rotateAngleY, this.rotateAngleZ);
    }

    public void setPose(FloatBox pose) {
        this.rotationPointX = pose.minX;
        this.rotationPointY = pose.minY;
        this.rotationPointZ = pose.minZ;
        this.rotateAngleX = pose.maxX;
        this.rotateAngleY = pose.maxY;
        this.rotateAngleZ = pose.maxZ;
    }

    public void copyPose(PartModel other) {
        this.rotateAngleX = other.rotateAngleX;
        this.rotateAngleY = other.rotateAngleY;
        this.rotateAngleZ = other.rotateAngleZ;
        this.rotationPointX = other.rotationPointX;
        this.rotationPointY = other.rotationPointY;
        this.rotationPointZ = other.rotationPointZ;
    }

    /**
     * Throws NoSuchElementException rather than returning null when the key is absent; findPart is
     * the null-returning search.
     */
    public PartModel getChild(String childName) {
        PartModel child;
        if((child = (PartModel)this.children.get(childName)) == null) {
            throw new NoSuchElementException("Can't find part " + childName);
        } else {
            return child;
        }
    }

    public void setRotationPoint(float x, float y, float z) {
        this.rotationPointX = x;
        this.rotationPointY = y;
        this.rotationPointZ = z;
    }

    public void setRotationAngles(float x, float y, float z) {
        this.rotateAngleX = x;
        this.rotateAngleY = y;
        this.rotateAngleZ = z;
    }

    public void render(PoseStack poseStack, BufferBuilder buffer, int packedLight, int packedOverlay) {
        this.renderParts(poseStack, buffer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * As renderParts: draws the part tinted by the given colour.
     */
    public void render(PoseStack poseStack, BufferBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.renderParts(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    /**
     * Draws nothing when visible is false or when there are no boxes, children or overlays. The
     * colour arguments are passed unchanged to every box, child and overlay.
     */
    public void renderParts(PoseStack poseStack, BufferBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        if(this.visible) {
            if(!this.cubes.isEmpty() || !this.children.isEmpty() || !this.overlays.isEmpty()) {
                BlockRenderType previousType = null;
                RenderBufferManager bufferManager = null;
                if(this.attachment != null) {
                    // Skips the whole subtree, children included, during the overlay layer pass.
                    if(this.transform.renderingOverlayLayer) {
                        return;
                    }

                    // The swap only happens when the buffer exposes a manager; otherwise
                    // previousType stays null and nothing is restored after drawing.
                    if((bufferManager = buffer.getVertexFormat()) != null) {
                        BufferBuilder parent = buffer.getParent();
                        previousType = bufferManager.getCurrentType();
                        buffer = bufferManager.getBufferOrDefault(this.attachment, buffer);
                        if(parent != null) {
                            buffer = Combinators.combine(parent, buffer);
                        }
                    }
                }

                if(this.overlay != null) {
                    this.overlay.runAll();
                }

                // The push is matched by the pop below, so this part's translation and rotation
                // apply to its boxes, children and overlays but not to its siblings.
                poseStack.pushPose();
                this.applyTransform(poseStack);
                this.renderCubes(poseStack.last(), buffer, packedLight, packedOverlay, red, green, blue, alpha);

                int childCount = this.childList.size();
                int nextChild;
                for(int childIndex = nextChild = 0; childIndex < childCount; childIndex = nextChild) {
                    PartModel child = (PartModel)this.childList.get(nextChild++);
                    child.renderParts(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
                }

                int overlayCount = this.overlays.size();
                int nextOverlay;
                for(int overlayIndex = nextOverlay = 0; overlayIndex < overlayCount; overlayIndex = nextOverlay) {
                    ModelBox modelOverlay = (ModelBox)this.overlays.get(nextOverlay++);
                    modelOverlay.render(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
                }

                poseStack.popPose();
                // Restores the manager's earlier type after the pop, so later parts draw with it
                // again.
                if(previousType != null) {
                    bufferManager.resolve(previousType);
                }

            }
        }
    }

    /**
     * Reports boxes instead of drawing them. Paths start empty and gain a slash and key per level,
     * so a box on the root gets "" and a box under child head, then hat, gets "/head/hat".
     * Overlays and the visible flag are not considered.
     */
    public void renderNamed(PoseStack poseStack, ChannelListener listener) {
        this.renderNamedRecursive(poseStack, listener, "");
    }

    private void renderNamedRecursive(PoseStack poseStack, ChannelListener listener, String path) {
        if(!this.cubes.isEmpty() || !this.children.isEmpty()) {
            poseStack.pushPose();
            this.applyTransform(poseStack);
            PoseEntry pose = poseStack.last();

            int nextCube;
            for(int cubeIndex = nextCube = 0; cubeIndex < this.cubes.size(); cubeIndex = nextCube) {
                CubeGeometry cube = (CubeGeometry)this.cubes.get(nextCube++);
                listener.onRenderCube(pose, path, cubeIndex, cube);
            }

            String prefix = path + "/";
            // Children are visited in the map's own iteration order, not through childList, so
            // parts added directly to the map are reported too.
            this.children.forEach((BiConsumer<String, PartModel>)(childName, child) -> {
                child.renderNamedRecursive(poseStack, listener, prefix + childName);
            });
            poseStack.popPose();
        }
    }

    public void translateAndRotate(PoseStack poseStack) {
        this.applyTransform(poseStack);
    }

    public void applyTransform(PoseStack poseStack) {
        // Rotation points are in sixteenths of a pose unit: a rotationPointY of 24 translates by
        // 1.5.
        poseStack.translate(this.rotationPointX / 16.0F, this.rotationPointY / 16.0F, this.rotationPointZ / 16.0F);
        // After the translation, rotates about Z, then Y, then X; zero angles are skipped, leaving
        // the matrix unchanged.
        if(this.rotateAngleZ != 0.0F) {
            poseStack.mulPose(Vector3f.UNIT_Z.asRay(this.rotateAngleZ));
        }

        if(this.rotateAngleY != 0.0F) {
            poseStack.mulPose(Vector3f.UNIT_Y.asRay(this.rotateAngleY));
        }

        if(this.rotateAngleX != 0.0F) {
            poseStack.mulPose(Vector3f.UNIT_X.asRay(this.rotateAngleX));
        }

    }

    private void renderCubes(PoseEntry pose, BufferBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Per-box layers are looked up only when all three conditions hold and a location source
        // exists; otherwise null is passed.
        boolean useLayers = ClientState.isOptiFineLoaded() && DebugLabels.enabled && ClientState.isMainThread();
        int cubeCount = this.cubes.size();
        int nextCube;
        for(int cubeIndex = nextCube = 0; cubeIndex < cubeCount; cubeIndex = nextCube) {
            CubeGeometry cube = (CubeGeometry)this.cubes.get(nextCube);
            MotionTracker[][] layers = null;
            LocationSource source;
            if(useLayers && (source = ShaderCompat.getLocationSource()) != null) {
                layers = cube.getCachedLayers(source.getY());
            }

            nextCube++;
            cube.renderFacesWithLayers(pose, buffer, packedLight, packedOverlay, red, green, blue, alpha, layers);
        }

    }

    /**
     * Random.nextInt throws IllegalArgumentException when there are no boxes, so check hasNoCubes
     * first.
     */
    public CubeGeometry getRandomCube(Random random) {
        return (CubeGeometry)this.cubes.get(random.nextInt(this.cubes.size()));
    }

    public boolean hasNoCubes() {
        return this.cubes.isEmpty();
    }

    /**
     * Pre-order: this part first, then each child's subtree in map order.
     */
    public Stream flatten() {
        return Stream.concat(Stream.of(this), this.children.values().stream().flatMap(child -> ((PartModel)child).flatten()));
    }

    public void addOverlay(float x, float y, float z, int width, int height, int depth, float inflate) {
        // Uses the current texture offset, so call setTextureOffset before adding.
        this.overlays.add(new ModelBox(this, this.textureOffsetX, this.textureOffsetY, x, y, z, width, height, depth, inflate));
    }

    public ResourceLocation getAttachment() {
        return this.attachment;
    }

    public void setAttachment(ResourceLocation attachment) {
        this.attachment = attachment;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void addBox(int[][] faceUvs, float x, float y, float z, float width, float height, float depth, float inflate) {
        // Face UVs are given directly. The box uses the current mirror flag and texture size, and
        // the same inflate on all three axes.
        this.cubes.add(new CubeGeometry(faceUvs, x, y, z, width, height, depth, inflate, inflate, inflate, this.mirror, this.textureWidth, this.textureHeight));
    }

    public void addBoxWithDepth(float x, float y, float z, float width, float height, float depth, float inflate) {
        // Uses the current texture offset, mirror flag and texture size, inflating equally on each
        // axis.
        this.addBoxInternal(this.textureOffsetX, this.textureOffsetY, x, y, z, width, height, depth, inflate, inflate, inflate, this.mirror, false);
    }

    private void addBoxInternal(int offsetX, int offsetY, float x, float y, float z, float width, float height, float depth, float inflateX, float inflateY, float inflateZ, boolean mirrored, boolean unusedFlag) {
        this.cubes.add(new CubeGeometry(offsetX, offsetY, x, y, z, width, height, depth, inflateX, inflateY, inflateZ, mirrored, this.textureWidth, this.textureHeight));
    }

    /**
     * Searches by map key. A direct key wins; otherwise children are searched depth-first in
     * key-set order and the first hit is returned. A null key or no match gives null.
     */
    public PartModel findPart(String key) {
        if(key == null) {
            return null;
        }

        if(this.children.containsKey(key)) {
            return this.getChild(key);
        }

        if(this.children != null) {
            for(String childKey : (Set<String>)this.children.keySet()) {
                PartModel found;
                if((found = ((PartModel)this.children.get(childKey)).findPart(key)) != null) {
                    return found;
                }
            }
        }

        return null;
    }

    /**
     * Compares against names set with setName, on direct children only; this part's own name is
     * not checked.
     */
    public PartModel findPartByName(String partName) {
        if(partName == null) {
            return null;
        }

        if(this.children != null) {
            for(String childKey : (Set<String>)this.children.keySet()) {
                PartModel child = (PartModel)this.children.get(childKey);
                if(partName.equals(child.getName())) {
                    return child;
                }
            }
        }

        return null;
    }

    /**
     * At each level, all direct children are checked by name before descending. So if child a has
     * a grandchild named x and a later child b is named x, b is returned.
     */
    public PartModel findPartDeep(String partName) {
        if(partName == null) {
            return null;
        }

        PartModel found;
        if((found = this.findPartByName(partName)) != null) {
            return found;
        }

        if(this.children != null) {
            for(String childKey : (Set<String>)this.children.keySet()) {
                PartModel deeper;
                if((deeper = ((PartModel)this.children.get(childKey)).findPartDeep(partName)) != null) {
                    return deeper;
                }
            }
        }

        return null;
    }

    public void setOverlay(CompositeTask overlay) {
        this.overlay = overlay;
    }

    public void addChildPart(String key, PartModel child) {
        // A null child is ignored. A repeated key replaces the old child, and childList is rebuilt
        // so that renderParts sees the change.
        if(child != null) {
            this.children.put(key, child);
            this.childList = new ArrayList(this.children.values());
        }

    }

    @Override
    public String toString() {
        StringBuffer buffer;
        return (buffer = new StringBuffer()).append("id: " + this.name + ", boxes: " + (this.cubes != null?Integer.valueOf(this.cubes.size()):null) + ", submodels: " + (this.children != null?Integer.valueOf(this.children.size()):null)).toString();
    }
}
