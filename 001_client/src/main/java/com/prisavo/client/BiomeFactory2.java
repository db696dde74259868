package com.prisavo.client;

import java.util.Random;

public interface BiomeFactory2 {
	ExtraPoint createFromCoords(int x, int y);

	ExtraPoint createFromRandom(Random rand);
}
