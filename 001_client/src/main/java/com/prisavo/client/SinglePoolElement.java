/*
 * Uses a StructureTemplate as a jigsaw pool element. The template is given either as a
 * ResourceLocation, which is looked up through the StructureManager on every use, or as a template
 * object held directly. place builds placement settings from the rotation, box and processors, and
 * places the template. If that succeeds, it runs the template's data-marker structure blocks
 * through the same processors and hands each one to placeDataMarker. The size, bounding-box and
 * jigsaw queries resolve the template the same way. Only elements that hold a location can be
 * encoded.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Random;
import java.util.function.Function;
import java.util.function.Supplier;

public class SinglePoolElement extends PoolElement {
    /**
     * Decoding wraps a ResourceLocation as Either.left, so a decoded element always holds a
     * location.
     */
    private static final Codec eitherCodec = Codec.of((pObj, pOps, pPrefix) -> {
        return encodeEither((Either) pObj, pOps, pPrefix);
    }, ResourceLocation.CODEC.map(Either::left));
    /**
     * Combines the location, processors and projection fields into a SinglePoolElement.
     */
    public static final Codec CODEC = RecordCodecBuilder.create((instance) -> {
         return instance.group(locationCodec(), processorsCodec(), projectionCodec()).apply(instance, (pLocation, pProcessors, pProjection) -> new SinglePoolElement((Either) pLocation, (Supplier) pProcessors, (ShapeType) pProjection));
    });
    public final Either location;
    public final Supplier processorsSupplier;

    public static RecordCodecBuilder locationCodec() {
        return eitherCodec.fieldOf("location").forGetter((SinglePoolElement pPoolElement) -> {
            return pPoolElement.location;
        });
    }

    public static RecordCodecBuilder processorsCodec() {
        return ProcessorList.CODEC.fieldOf("processors").forGetter((SinglePoolElement pPoolElement) -> {
            return pPoolElement.processorsSupplier;
        });
    }

    public SinglePoolElement(Either pLocation, Supplier pProcessors, ShapeType pProjection) {
        super(pProjection);
        this.location = pLocation;
        this.processorsSupplier = pProcessors;
    }

    /**
     * Holds the template itself with an empty processor list and RIGID projection, so encodeEither
     * cannot serialize such an element.
     */
    public SinglePoolElement(StructureTemplate pLocation) {
        this(Either.right(pLocation), () -> {
            return ProcessorLists.EMPTY;
        }, ShapeType.RIGID);
    }

    private StructureTemplate resolvePool(StructureManager pStructureManager) {
        // A location goes through getOrCreate on each call, and a held template is returned
        // unchanged.
        return (StructureTemplate)this.location.map((location) -> pStructureManager.getOrCreate((ResourceLocation) location), Function.identity());
    }

    public SettingsBuilder createSettings(Rotation3 pRotation, BoundingBox2 pBox, boolean pKeepJigsaws) {
        SettingsBuilder structureplacesettings = new SettingsBuilder();
        structureplacesettings.setBiome(pBox);
        structureplacesettings.setType(pRotation);
        structureplacesettings.setSpecial(true);
        structureplacesettings.setFlag(false);
        // Processors are added in order: BlockIgnoreProcessor, then FinalStateProcessor unless
        // jigsaws are kept, then this element's list, then the pool settings' processors.
        structureplacesettings.addLayer(BlockIgnoreProcessor.INSTANCE);
        structureplacesettings.setLocked(true);
        if (!pKeepJigsaws) {
            structureplacesettings.addLayer(FinalStateProcessor.INSTANCE);
        }

        ((ProcessorList)this.processorsSupplier.get()).getProcessors().forEach((processor) -> structureplacesettings.addLayer((StructureProcessor) processor));
        this.getPoolSettings().getProcessors().forEach(structureplacesettings::addLayer);
        return structureplacesettings;
    }

    public List getDataMarkers(StructureManager pStructureManager, BlockPos pPos, Rotation3 pRotation, boolean pKeepJigsaws) {
        StructureTemplate structuretemplate = this.resolvePool(pStructureManager);
        // Only the structure-block entries of the rotated template are collected here.
        List<StructureBlockInfo> list = structuretemplate.getTransformedBlocks(pPos, (new SettingsBuilder()).setType(pRotation), Blocks2.STRUCTURE_BLOCK, pKeepJigsaws);
        List<StructureBlockInfo> list2 = Lists.newArrayList();

        for(StructureBlockInfo pTemplateInfo : list) {
            // Entries without block data are skipped, and of the rest only those whose "mode"
            // value is DATA are kept.
            if (pTemplateInfo.block != null) {
                if (StructureBlockMode.valueOf(pTemplateInfo.block.getString("mode")) == StructureBlockMode.DATA) {
                    list2.add(pTemplateInfo);
                }
            }
        }

        return list2;
    }

    @Override
    public boolean place(StructureManager pStructureManager, StreamSource pLevel, FeatureLookup pStructureFeatureManager, ChunkGenerator pChunkGenerator, BlockPos pPos, BlockPos pPivot, Rotation3 pRotation, BoundingBox2 pBox, Random pRandom, boolean pKeepJigsaws) {
        StructureTemplate structuretemplate = this.resolvePool(pStructureManager);
        SettingsBuilder structureplacesettings = this.createSettings(pRotation, pBox, pKeepJigsaws);
        // If placement fails, the method returns false without processing any data markers.
        if (!structuretemplate.placeInWorld(pLevel, pPos, pPivot, structureplacesettings, pRandom, 18)) {
            return false;
        } else {
            // Markers are collected without keeping jigsaws, then passed through the same
            // settings' processors before each one is placed.
            for(StructureBlockInfo structuretemplate$structureblockinfo : (List<StructureBlockInfo>) StructureTemplate.applyProcessors(pLevel, pPos, pPivot, structureplacesettings, this.getDataMarkers(pStructureManager, pPos, pRotation, false))) {
                this.placeDataMarker(pLevel, structuretemplate$structureblockinfo, pPos, pRotation, pRandom, pBox);
            }

            return true;
        }
    }

    @Override
    public String toString() {
        return "Single[" + this.location + "]";
    }

    @Override
    public List getShuffledJigsawBlocks(StructureManager pStructureManager, BlockPos pPos, Rotation3 pRotation, Random pRandom) {
        StructureTemplate structuretemplate = this.resolvePool(pStructureManager);
        List<StructureBlockInfo> list = structuretemplate.getTransformedBlocks(pPos, (new SettingsBuilder()).setType(pRotation), Blocks2.JIGSAW, true);
        // Shuffles the list in place with the caller's Random, so the order follows its seed.
        Collections.shuffle(list, pRandom);
        return list;
    }

    @Override
    public BlockPos getSize(StructureManager pStructureManager, Rotation3 pRotation) {
        StructureTemplate structuretemplate = this.resolvePool(pStructureManager);
        return structuretemplate.getRotatedSize(pRotation);
    }

    @Override
    public BoundingBox2 getBoundingBox(StructureManager pStructureManager, BlockPos pPos, Rotation3 pRotation) {
        StructureTemplate structuretemplate = this.resolvePool(pStructureManager);
        return structuretemplate.getSettingsBoundingBox((new SettingsBuilder()).setType(pRotation), pPos);
    }

    @Override
    public PoolElementType getType() {
        return PoolElementType.SINGLE;
    }

    private static DataResult encodeEither(Either pEither, DynamicOps pOps, Object pPrefix) {
        Optional<ResourceLocation> optional = pEither.left();
        // A held template gives an error result, and a location is encoded with
        // ResourceLocation.CODEC.
        return (DataResult)(!optional.isPresent() ? DataResult.error("Can not serialize a runtime pool element") : ResourceLocation.CODEC.encode(optional.get(), pOps, pPrefix));
    }
}
