/*
 * Reference-counted bitmap wrapper with a static pool of soft references holding at most
 * CACHE_SIZE slots. obtain hands out a bitmap of matching size and config, preferring entries
 * without a key, and otherwise allocates one. findInPool returns a keyed entry whose recorded
 * contents still match. release returns a wrapper to the pool when its count reaches zero. A keyed
 * entry leaves obtain without its key, and invalidateKey drops keys by source.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public final class PooledBitmap {
	private static final int CACHE_SIZE = 3;
	/**
	 * Each slot holds a SoftReference or null; a null slot or a cleared reference counts as free.
	 */
	private static final List pool = new ArrayList(CACHE_SIZE);
	Bitmap bitmap;
	/**
	 * Starts at 1 on creation; an entry lying in the pool has count 0 until obtain or findInPool
	 * raises it again.
	 */
	private int refCount;
	BitmapCacheKey key;

	private PooledBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		this.refCount = 1;
	}

	public final void retain() {
		++this.refCount;
	}

	public final void release() {
		--this.refCount;
		// At zero the wrapper returns to the pool. It is appended while there are fewer than 3
		// slots; otherwise the first null or cleared slot is reused.
		if(this.refCount == 0) {
			if(pool.size() >= CACHE_SIZE) {
				for(int idx = 0; idx < pool.size(); ++idx) {
					if(pool.get(idx) == null || ((SoftReference)pool.get(idx)).get() == null) {
						pool.set(idx, new SoftReference(this));
						return;
					}
				}

				// pool is full: hand the bitmap to a same-sized entry, preferring one without a key
				PooledBitmap keyedMatch = null;

				for(SoftReference reference : (List<SoftReference>)pool) {
					PooledBitmap pooled = (PooledBitmap)reference.get();
					// A match needs equal config, width and height. The first unkeyed match
					// recycles its bitmap and takes this one, and this wrapper itself is not
					// pooled.
					if(pooled != null && pooled.bitmap.getConfig() == this.bitmap.getConfig() && pooled.bitmap.getWidth() == this.bitmap.getWidth() && pooled.bitmap.getHeight() == this.bitmap.getHeight()) {
						if(pooled.key == null) {
							pooled.bitmap.recycle();
							pooled.bitmap = this.bitmap;
							pooled.key = this.key;
							return;
						}

						if(keyedMatch != null) {
							continue;
						}

						keyedMatch = pooled;
					}
				}

				// With no unkeyed match, the first keyed match takes the bitmap. With no match at
				// all, slot 0's bitmap is recycled and this wrapper replaces it.
				if(keyedMatch != null) {
					keyedMatch.bitmap.recycle();
					keyedMatch.bitmap = this.bitmap;
					keyedMatch.key = this.key;
				} else {
					PooledBitmap oldest = (PooledBitmap)((SoftReference)pool.get(0)).get();
					if(oldest != null) {
						oldest.bitmap.recycle();
					}
					pool.set(0, new SoftReference(this));
				}
			} else {
				pool.add(new SoftReference(this));
			}

		}
	}

	public final void setKey(String source, int width, int height, NewsItem item) {
		this.key = new BitmapCacheKey(source, width, height, item);
	}

	static PooledBitmap obtain(int width, int height, Bitmap.Config config) {
		PooledBitmap bitmap = null;
		int keyedIndex = -1;

		// Scans for the first unkeyed match and takes it at once, remembering the first keyed
		// match as a fallback. A taken slot becomes null and the count goes from 0 to 1, and
		// cleared references met on the way are nulled.
		for(int idx = 0; idx < pool.size(); ++idx) {
			if(pool.get(idx) != null) {
				PooledBitmap candidate = (PooledBitmap)((SoftReference)pool.get(idx)).get();
				if(candidate != null) {
					if(candidate.bitmap.getConfig() == config && candidate.bitmap.getWidth() == width && candidate.bitmap.getHeight() == height) {
						if(candidate.key == null) {
							pool.set(idx, null);
							candidate.retain();
							bitmap = candidate;
							break;
						}

						if(keyedIndex == -1) {
							keyedIndex = idx;
						}
					}
				} else {
					pool.set(idx, null);
				}
			}
		}

		if(bitmap == null && keyedIndex != -1) {
			bitmap = (PooledBitmap)((SoftReference)pool.get(keyedIndex)).get();
			pool.set(keyedIndex, null);
			// The soft reference can clear between the scan and this read; in that case a new
			// bitmap is allocated below.
			if(bitmap != null) {
				bitmap.key = null;
				bitmap.retain();
			}
		}

		if(bitmap == null) {
			Bitmap created;
			// If allocation fails with OutOfMemoryError, the pool is emptied and allocation tried
			// once more, but only when the pool had entries. If that also fails, null is returned.
			try {
				created = Bitmap.createBitmap(width, height, config);
			} catch(OutOfMemoryError e) {
				created = null;
			}

			if(created == null) {
				if(clearPool()) {
					try {
						created = Bitmap.createBitmap(width, height, config);
					} catch(OutOfMemoryError ignored) {
						created = null;
					}
				}

				if(created == null) {
					return null;
				}
			}

			bitmap = new PooledBitmap(created);
		}

		// Every returned bitmap, whether reused or new, is first erased to one fixed color.
		bitmap.bitmap.eraseColor(-65281);
		return bitmap;
	}

	/**
	 * Matches a keyed entry whose key.width equals hash and whose source is equal, with the
	 * bitmap's own width and height equal. The match leaves the pool with its count raised, and
	 * cleared slots found on the way are nulled.
	 */
	static PooledBitmap findInPool(String source, int hash, int width, int height) {
		for(int idx = 0; idx < pool.size(); ++idx) {
			if(pool.get(idx) != null) {
				PooledBitmap bitmap = (PooledBitmap)((SoftReference)pool.get(idx)).get();
				if(bitmap != null) {
					if(bitmap.key != null && bitmap.key.width == hash && bitmap.key.source.equals(source) && bitmap.bitmap.getWidth() == width && bitmap.bitmap.getHeight() == height) {
						pool.set(idx, null);
						bitmap.retain();
						return bitmap;
					}
				} else {
					pool.set(idx, null);
				}
			}
		}

		return null;
	}

	/**
	 * Recycles each live pooled bitmap and nulls every slot, keeping the list size. Returns true
	 * if any slot was non-null, even a cleared one, and obtain uses that to decide whether to
	 * retry.
	 */
	public static boolean clearPool() {
		boolean foundValue = false;

		for(int idx = 0; idx < pool.size(); ++idx) {
			if(pool.get(idx) != null) {
				foundValue = true;
				PooledBitmap bitmap = (PooledBitmap)((SoftReference)pool.get(idx)).get();
				if(bitmap != null) {
					bitmap.bitmap.recycle();
				}

				pool.set(idx, null);
			}
		}

		return foundValue;
	}

	/**
	 * Drops the keys whose source matches, so those entries stop matching findInPool and become
	 * preferred unkeyed candidates for obtain and release; their bitmaps stay pooled.
	 */
	static void invalidateKey(String source) {
		for(SoftReference pooledBitmap : (List<SoftReference>)pool) {
			if(pooledBitmap != null) {
				PooledBitmap bitmap = (PooledBitmap)pooledBitmap.get();
				if(bitmap != null && bitmap.key != null && bitmap.key.source.equals(source)) {
					bitmap.key = null;
				}
			}
		}

	}
}
