/*
 * Builds configured features from simple arguments and hands each to the one abstract method emit,
 * so an implementer supplies only emit. visitEquals and visitGreater wrap anchors in a
 * HeightConfig through visitExpr, while visitInt and visitIndex pass an IntProvider to visitClass;
 * visitIndex uses a range from 0 to index.
 */
package com.prisavo.client;

public interface ExpressionFactory
{
	Object emit(PlacedFeature expr);
	
	default Object visitExpr(HeightConfig stack) {
		return emit(Feature2.FEATURE.configured(stack));
	}
	
	default Object visitEquals(HeightAnchor left, HeightAnchor expected) {
		return visitExpr(new HeightConfig(IntRange.of(left, expected)));
	}
	
	default Object visitFalse() {
		return emit(Feature2.FALSE.configured(UnitSingleton.INSTANCE));
	}
	
	default Object visitGreater(HeightAnchor left, HeightAnchor expected)
	{
		return visitExpr(new HeightConfig(IntGreater.of(left, expected)));
	}
	
	default Object visitConst(int a) {
		return emit(Feature2.CONSTANT.configured(new ChanceConfig(a)));
	}
	
	default Object visitClass(IntProvider a) {
		return emit(Feature2.CLASS.configured(new SlotCount(a)));
	}
	
	default Object visitInt(int p) {
		return visitClass(IntegerCount.of(p));
	}
	
	default Object visitIndex(int index) {
		return visitClass(ThresholdConfig.between(0, index));
	}
	
}
