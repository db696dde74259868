/*
 * SectionGrid keeps a wrapping 3D grid of RegionNodes around the viewer: (2·cx+1) columns on each
 * horizontal axis and one layer per world section vertically. Horizontal positions map to slots by
 * floorMod, so moving the viewer reuses nodes via renderSections. setRenderDistance must run
 * before initSections, which sizes the array, creates the nodes and links their neighbours. When
 * GL and render-on-demand are both on, nodes in the same 256-block column share SectionBuffer
 * arrays from cache; disposeAll closes the nodes and then the cache.
 */
package com.prisavo.client;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Nullable;

public final class SectionGrid {
	
	public int sizeZ;
	public final Level world;
	public int sizeX;
	
	private Map cache = new HashMap();
	public int sizeY;
	
	public final LevelRenderer config;
	public RegionNode[] sections;

	/**
	 * Moves each column to the block coordinate matching its slot inside a window of 16·size
	 * blocks around x/z. For sizeX 3 and x 100, i0 is 69 and slots 0, 1, 2 get 96, 112 and 80.
	 */
	public void renderSections( double x, double z ) {
		final int ix = MathUtils.floorToInt( x );
		final int iz = MathUtils.floorToInt( z );
		for ( int mx = 0; mx < this.sizeX; mx++ ) {
			final int size = 16 * this.sizeX;
			final int i0 = ix - 7 - size / 2;
			final int xi = i0 + Math.floorMod( ( mx * 16 ) - i0, size );
			for ( int mz = 0; mz < this.sizeZ; mz++ ) {
				final int size2 = 16 * this.sizeZ;
				final int j0 = iz - 7 - size2 / 2;
				final int zi = j0 + Math.floorMod( ( mz * 16 ) - j0, size2 );
				for ( int my = 0; my < this.sizeY; my++ ) {
					final int yi = this.world.getMinY() + my * 16;
					this.sections[indexOf( mx, my, mz )].moveTo( xi, yi, zi );
				}
			}
		}
	}
	
	/**
	 * Scans downward from the top layer and returns the first layer whose state is not empty, or
	 * -1. sy is clamped to sizeY, so sy == sizeY returns -1 at once.
	 */
	public int findTopSection( int bx, int sy, int bz ) {
		bx = MathUtils.floorModInt( bx, this.sizeX );
		sy = MathUtils.clampInt( sy, 0, this.sizeY );
		bz = MathUtils.floorModInt( bz, this.sizeZ );
		
		for ( int y = this.sizeY - 1; y >= sy; y-- ) {
			final RegionNode section = this.sections[indexOf( bx, y, bz )];
			if ( !section.getState().isEmpty() ) {
				return y;
			}
		}
		
		return -1;
	}
	
	/**
	 * Every cached SectionBuffer is released and its slot nulled before the map is emptied.
	 */
	public void clearCache() {
		Iterator<ColumnPos> keys = cache.keySet().iterator();
		while ( keys.hasNext() ) {
			final SectionBuffer[] caches = (SectionBuffer[])cache.get( keys.next() );
			for ( int i = 0; i < caches.length; i++ ) {
				if ( caches[i] != null ) {
					caches[i].close();
				}
				caches[i] = null;
			}
		}
		cache.clear();
	}
	
	/**
	 * A distance of 2 gives 5 slots on each horizontal axis.
	 */
	public void setRenderDistance( final int cx ) {
		int cz = cx * 2 + 1;
		this.sizeX = cz;
		this.sizeY = this.world.getSectionCount();
		this.sizeZ = cz;
	}
	
	public void markSection( int bx, int by, int bz, final boolean flag ) {
		// Section coordinates wrap into slots; Y is first made relative to the lowest section.
		bx = Math.floorMod( bx, this.sizeX );
		by = Math.floorMod( by - this.world.getMinSectionY(), this.sizeY );
		bz = Math.floorMod( bz, this.sizeZ );
		this.sections[indexOf( bx, by, bz )].markDirty( flag );
	}
	
	public void initSections( final RegionDispatcher factory ) {
		// sizeX, sizeY and sizeZ must already be set by setRenderDistance.
		this.sections = new RegionNode[this.sizeX * this.sizeY * this.sizeZ];
		final int ymin = this.world.getMinY();
		for ( int sx = 0; sx < this.sizeX; sx++ ) {
			for ( int sy = 0; sy < this.sizeY; sy++ ) {
				for ( int sz = 0; sz < this.sizeZ; sz++ ) {
					int index = indexOf( sx, sy, sz );
					Objects.requireNonNull( factory );
					this.sections[index] = new RegionNode( factory, index );
					this.sections[index].moveTo( sx * 16, sy * 16 + ymin, sz * 16 );
					if ( ClientState.isGlAvailable() && ClientState.isRenderOnDemand() ) {
						bindCaches( this.sections[index] );
					}
				}
			}
		}
		// Neighbours are linked in a second pass because getSectionAt needs every slot filled;
		// edge columns wrap to the opposite side, while missing top and bottom layers give null.
		for ( int k = 0; k < this.sections.length; k++ ) {
			RegionNode section = this.sections[k];
			for ( int n = 0; n < Direction3.values().length; n++ ) {
				final Direction3 d = Direction3.values()[n];
				section.setNeighbor( d, getSectionAt( section.getNeighborPos( d ) ) );
			}
		}
	}
	
	@Nullable
	public RegionNode getSectionAt( final BlockPos pos ) {
		// Shifting right by 4 floors negative values too: block -1 gives -1, which floorMod maps
		// to slot sizeX-1.
		int i1 = pos.getX() >> 4;
		int i2 = ( pos.getY() - this.world.getMinY() ) >> 4;
		int i3 = pos.getZ() >> 4;
		if ( i2 < 0 || i2 >= this.sizeY ) {
			return null;
		}
		i1 = MathUtils.floorModInt( i1, this.sizeX );
		i3 = MathUtils.floorModInt( i3, this.sizeZ );
		return this.sections[indexOf( i1, i2, i3 )];
	}
	
	/**
	 * X varies fastest, then Y, then Z: with sizeX 3 and sizeY 24, (1, 2, 1) gives 79.
	 */
	private int indexOf( final int x, final int y, final int z ) {
		return ( z * this.sizeY + y ) * this.sizeX + x;
	}
	
	private void bindCaches( final RegionNode node ) {
		final BlockPos pos = node.getPos();
		// Rounds down to a multiple of 256, so x 300 gives 256 and x -1 gives -256.
		int bx = pos.getX() >> 8 << 8;
		int bz = pos.getZ() >> 8 << 8;
		ColumnPos key = new ColumnPos( bx, bz );
		BlockRenderType[] nodes = BlockRenderType.VALUES;
		SectionBuffer[] caches;
		if ( ( caches = (SectionBuffer[])this.cache.get( key ) ) == null ) {
			caches = new SectionBuffer[nodes.length];
			for ( int i = 0; i < nodes.length; i++ ) {
				// Outlined render types get no buffer; their slot stays null and is still passed
				// to bind.
				if ( !nodes[i].isOutlined() ) {
					caches[i] = new SectionBuffer( nodes[i] );
				}
			}
			this.cache.put( key, caches );
		}
		for ( int j = 0; j < nodes.length; j++ ) {
			node.getCacheFor( nodes[j] ).bind( caches[j] );
		}
	}
	
	public SectionGrid( final RegionDispatcher factory, final Level world, final int cx, final LevelRenderer config ) {
		this.config = config;
		this.world = world;
		// Sizes are set before initSections because it reads them.
		this.setRenderDistance( cx );
		this.initSections( factory );
	}
	
	public void disposeAll() {
		// Nodes are closed before the shared buffers are released.
		for ( RegionNode node : this.sections ) { node.closeAll(); }
		this.clearCache();
	}
	
}
