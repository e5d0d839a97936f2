/*
 * Holds one tag and one target and implements several library callback interfaces; each method
 * casts target to the type its role needs, so a method only works for an object built with a
 * matching target. The InputStream-backed methods b, d, e and read form a byte reader that skips,
 * reads single bytes or fills buffers and signals end of stream with g5.k_2. The x6.i_2 methods
 * walk the client's listener list i and, for y6.j_2 entries whose a is 1, change an x6.c_2 queue's
 * id list d, its map e and its cache f, calling h() before and f() after the change. Other methods
 * build an instance through a constructor, validate a queue item, write JSON, reattach a bottom
 * sheet's inset callback or forward a bitmap.
 */
package app.player;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import j0.k2_2;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The roles of the first commit's TaggedHandler that only serve library internals (Glide loaders
 * and header reader, Gson constructor, material bottom-sheet insets, Play services Cast queue and
 * tasks, Firebase encoders), moved here unchanged so that TaggedHandler builds; no app job reaches
 * them. It waits here until the classes it names exist.
 */
public final class TaggedHandlerLibraryRoles implements d5.y_2, d5.a_2, d5.d_2, g5.l_2, y6.a_2, v7.c_2, v7.a_2, e7.m_2, j0.z_2, j9.q_2 {
	/**
	 * Set by the constructor: 12 for a media client, 8 for a queue item, 3 for the b5.f_2 wrapper,
	 * otherwise the given value; a() returns ByteBuffer.class only when it is 1.
	 */
	public final int tag;

	public final Object target;

	public TaggedHandlerLibraryRoles(x6.i_2 mediaClient) {
		this.tag = 12;
		this.target = mediaClient;
	}

	public TaggedHandlerLibraryRoles(MediaInfo mediaInfo) {
		this.tag = 8;
		this.target = new v6.p_2(mediaInfo, 0, true, Double.NaN, Double.POSITIVE_INFINITY, 0.0D, null, null);
	}

	public TaggedHandlerLibraryRoles(JSONObject jSONObject) throws JSONException {
		this.tag = 8;
		this.target = new v6.p_2(jSONObject);
	}

	public TaggedHandlerLibraryRoles() {
		this.tag = 3;
		// The b5.f_2 receives this object, so the wrapper and its owner refer to each other.
		this.target = new b5.f_2(this);
	}

	public TaggedHandlerLibraryRoles(int i) {
		this.tag = i;
		// Every tag but 7 gets an empty ArrayDeque, which recycle later fills as a pool; tag 7
		// gets a v6.n_2 whose fields are set to zero and null.
		if (i != 7) {
			char[] chars = q5.n_2.a;
			this.target = new ArrayDeque<>(0);
			return;
		}
		v6.n_2 queueData = new v6.n_2();
		queueData.a = 0;
		queueData.b = null;
		queueData.c = null;
		queueData.d = null;
		queueData.e = 0.0;
		this.target = queueData;
	}

	@Override
	public final Class a() {
		switch (this.tag) {
			case 1:
			    return ByteBuffer.class;
		    default:
			    return InputStream.class;
		}
	}

	@Override
	public final long b(long count) throws IOException {
		// Negative counts skip nothing. When skip returns 0 one byte is read to tell a stall from
		// end of stream: -1 stops the loop, any other byte counts as skipped. Asking 10 where skip
		// gives 6 and then 0 with a byte read leaves 3 to go; the result is always the number
		// actually skipped.
		if (count < 0) {
		    return 0;
		}
		long remaining = count;
		while (remaining > 0) {
			InputStream inputStream = (InputStream) this.target;
			long skip = inputStream.skip(remaining);
			if (skip > 0) {
			    remaining -= skip;
			} else if (inputStream.read() == -1) {
			    break;
			} else {
			    remaining--;
			}
		}
		return count - remaining;
	}

	@Override
	public final Object c() {
		// target must be a no-argument Constructor; when the constructor itself throws, the cause
		// is unwrapped from InvocationTargetException so the RuntimeException carries the real
		// error.
		Constructor constructor = (Constructor) this.target;
		try {
		    return constructor.newInstance(new Object[0]);
		} catch (InstantiationException e) {
		    throw new RuntimeException("Failed to invoke constructor '" + m9.c_2.b(constructor) + "' with no args", e);
		} catch (InvocationTargetException e) {
		    throw new RuntimeException("Failed to invoke constructor '" + m9.c_2.b(constructor) + "' with no args", e.getCause());
		} catch (IllegalAccessException e) {
			com.google.android.gms.internal.cast.x_2 helper = m9.c_2.a;
		    throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.11.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
		}
	}

	@Override
	public final short d() throws IOException {
		// read() returns 0 to 255 or -1 at end; -1 becomes g5.k_2 instead of being returned, so
		// callers never see a sentinel value.
		int read = ((InputStream) this.target).read();
		if (read != -1) {
		    return (short) read;
		}
		throw new g5.k_2();
	}

	// Big-endian: the first byte read is the high byte.
	@Override
	public final int e() throws IOException {
		// Java evaluates the operands left to right, so the first d() call supplies the high byte;
		// bytes 0x12 then 0x34 give 0x1234.
		return d() << 8 | d();
	}

	public final v6.p_2 getValidatedMedia() {
		Object obj = this.target;
		v6.p_2 item = (v6.p_2) obj;
		// Checks run in order and the first failure throws: the start time d may be NaN but not
		// negative, the playback duration e may be any value except NaN, and the preload time f
		// must be a non-negative number.
		if (item.a == null) {
            throw new IllegalArgumentException("media cannot be null.");
        } else if (!Double.isNaN(item.d) && item.d < 0.0d) {
            throw new IllegalArgumentException("startTime cannot be negative or NaN.");
        } else if (Double.isNaN(item.e)) {
            throw new IllegalArgumentException("playbackDuration cannot be NaN.");
        } else if (Double.isNaN(item.f) || item.f < 0.0d) {
            throw new IllegalArgumentException("preloadTime cannot be negative or Nan.");
        } else {
            return (v6.p_2) obj;
        }
	}

	@Override
	public final void h(Object obj) {
		w6.b_2 owner = (w6.b_2) this.target;
		Bundle bundle = (Bundle) obj;
		owner.getClass();
		new com.bumptech.glide.g_2(bundle);
	}

	@Override
	public final void i(com.google.android.gms.common.internal.a_2 client, Object obj) {
		try {
			Parcelable data = (g7.k_2) this.target;
			com.google.android.gms.common.internal.a_2 remoteClient = (i7.c_2) client;
			v7.d_2 completionSource = (v7.d_2) obj;
			q7.a_2 service = (i7.a_2) remoteClient.m();
			Parcel obtain = Parcel.obtain();
			obtain.writeInterfaceToken(service.c);
			int ignored = q7.b_2.a;
			// After the interface token comes a presence flag, 1 followed by the parcel body or 0
			// for null; transact then sends code 1 with flag 1, the one-way Binder flag, so no
			// reply parcel is passed.
			if (data == null) {
				obtain.writeInt(0);
			} else {
				obtain.writeInt(1);
				data.writeToParcel(obtain, 0);
			}
			try {
				service.b.transact(1, obtain, null, 1);
			} finally {
				// The parcel is recycled even if transact throws; the completion source gets null
				// only after the transaction call returns.
				obtain.recycle();
			}
			completionSource.b(null);
		} catch (Throwable th) {
			// Any failure, checked or not, propagates as its original type rather than wrapped.
			throw rethrow(th);
		}
	}

	public final void writeJson(g6.p_2 value, BufferedWriter bufferedWriter) throws IOException {
		f9.d_2 encoder = (f9.d_2) this.target;
		// A fresh context is built from the encoder's four settings on every call; after encoding
		// and g(), the writer is flushed so no output stays buffered.
		f9.e_2 context = new f9.e_2(bufferedWriter, encoder.a, encoder.b, encoder.c, encoder.d);
		context.e(value);
		context.g();
		context.b.flush();
	}

	public final void hideView(View view) {
		if (view.getParent() != null) {
            // 8 is View.GONE; a view without a parent keeps its visibility, but b(0) on the target
            // runs in both cases.
            view.setVisibility(8);
        }
		((s8.j_2) this.target).b(0);
	}

	@Override
	public final com.bumptech.glide.load.data.k_2 l(AssetManager assetManager, String str) {
		return new com.bumptech.glide.load.data.k_2(assetManager, str, 0);
	}

	/**
	 * Clears b and c before the entry goes back to the pool so a reused entry holds no old
	 * references; synchronized on this object because ArrayDeque is not thread-safe.
	 */
	public final synchronized void recycle(w4.d_2 entry) {
		entry.b = null;
		entry.c = null;
		((Queue) this.target).offer(entry);
	}

	@Override
	public final Object o(byte[] bArr) {
		return ByteBuffer.wrap(bArr);
	}

	@Override
	public final k2_2 p(View view, k2_2 insets) {
		// On each inset pass the old callback leaves the behavior's list W, a new one is built
		// from i and the new insets and applied to the dialog's window, then added only if not
		// already present. The insets are returned as received.
		b8.h_2 dialog = (b8.h_2) this.target;
		b8.g_2 callback = dialog.m;
		if (callback != null) {
            dialog.f.W.remove(callback);
        }
		dialog.m = new b8.g_2(dialog.i, insets);
		dialog.m.e(dialog.getWindow());
		BottomSheetBehavior behavior = dialog.f;
		b8.g_2 newCallback = dialog.m;
		ArrayList list = behavior.W;
		if (!list.contains(newCallback)) {
			list.add(newCallback);
		}
		return insets;
	}

	public final void notifyAllListeners() {
		x6.i_2 mediaClient = (x6.i_2) this.target;
		Iterator it = mediaClient.h.iterator();
		if (it.hasNext()) {
            a0.o_2.x(it.next());
            throw null;
        }
		Iterator it2 = mediaClient.i.iterator();
		while (it2.hasNext()) {
			y6.j_2 callback = (y6.j_2) ((x6.g_2) it2.next());
			// Only entries whose a is 0 are told, through b() on their y6.k_2.
			switch (callback.a) {
				case 0:
				    ((y6.k_2) callback.b).b();
					break;
				default:
				    break;
			}
		}
	}

	public final void replaceItems(int[] iArr) {
		x6.i_2 mediaClient = (x6.i_2) this.target;
		Iterator it = mediaClient.i.iterator();
		while (it.hasNext()) {
			y6.j_2 callback = (y6.j_2) ((x6.g_2) it.next());
			switch (callback.a) {
				case 1:
				    // The ids replace d only when they differ from it: cache f and list g are
				    // emptied first, then the queue reports through b, g() and f(). An equal list
				    // leaves the queue untouched.
				    ArrayList ids = a7.a_2.d(iArr);
					x6.c_2 queue = (x6.c_2) callback.b;
					if (!queue.d.equals(ids)) {
						queue.h();
						queue.f.evictAll();
						queue.g.clear();
						queue.d = ids;
						x6.c_2.b(queue);
						queue.g();
						queue.f();
						break;
					}
				    break;
				default:
				    break;
			}
		}
	}

	@Override
	public final int read(byte[] bArr, int length) throws IOException {
		int total = 0;
		int count = 0;
		// Loops because one read may return fewer bytes than asked, and stops at end of stream.
		// The result can be below length: reads of 5 and then -1 for length 8 return 5. g5.k_2 is
		// thrown only when nothing was read and the stream has ended; a length of 0 returns 0
		// without reading.
		while (total < length) {
			InputStream inputStream = (InputStream) this.target;
			int read = inputStream.read(bArr, total, length - total);
			count = read;
			if (read == -1) {
                break;
            }
			total += read;
		}
		if (total == 0 && count == -1) {
            throw new g5.k_2();
        }
		return total;
	}

	public final void insertItems(int[] iArr, int i) {
		x6.i_2 mediaClient = (x6.i_2) this.target;
		Iterator it = mediaClient.i.iterator();
		while (it.hasNext()) {
			y6.j_2 callback = (y6.j_2) ((x6.g_2) it.next());
			switch (callback.a) {
				case 1:
				    int size;
					// Position 0 appends the ids at the end of d; otherwise they go in at the
					// index e holds for key i, for example index 3 inserts them before the fourth
					// entry. A key missing from e makes the queue call d() and this listener is
					// skipped.
					if (i == 0) {
                        size = ((x6.c_2) callback.b).d.size();
                    } else {
						size = ((x6.c_2) callback.b).e.get(i, -1);
						if (size == -1) {
                            ((x6.c_2) callback.b).d();
                            break;
                        }
					}
					((x6.c_2) callback.b).h();
					((x6.c_2) callback.b).d.addAll(size, a7.a_2.d(iArr));
					x6.c_2.b((x6.c_2) callback.b);
					x6.c_2 queue = (x6.c_2) callback.b;
					synchronized (queue.m) {
						Iterator it2 = queue.m.iterator();
						if (it2.hasNext()) {
	                        a0.o_2.x(it2.next());
	                        throw null;
	                    }
					}
					((x6.c_2) callback.b).f();
					break;
				default:
				    break;
			}
		}
	}

	@Override
	public final d5.x_2 t(d5.c0_2 factory) {
		// The factory argument is ignored; the loader reads from the target AssetManager and
		// receives this object as well.
		return new d5.c_2((AssetManager) this.target, this);
	}

	@Override
	public final void u(v7.h_2 task) {
		w6.e_2.d(((w6.y_2) this.target).b, "joinApplication", task);
	}

	public final void updateQueueItems(v6.p_2[] items) {
		x6.i_2 mediaClient = (x6.i_2) this.target;
		listeners:
		for (x6.g_2 listener : (CopyOnWriteArrayList<x6.g_2>) mediaClient.i) {
			y6.j_2 callback = (y6.j_2) listener;
			switch (callback.a) {
				case 1:
				    HashSet hashSet = new HashSet();
					x6.c_2 queue = (x6.c_2) callback.b;
					queue.g.clear();
					// Each item is cached in f under its id b and its index from e is collected;
					// an id missing from e calls d() and moves to the next listener, leaving items
					// already cached in f.
					for (v6.p_2 item : items) {
						int itemId = item.b;
						queue.f.put(itemId, item);
						int index = queue.e.get(itemId, -1);
						if (index == -1) {
							queue.d();
							continue listeners;
						}
						hashSet.add(Integer.valueOf(index));
					}
					ArrayList arrayList = queue.g;
					Iterator it = arrayList.iterator();
					while (it.hasNext()) {
						int intValue = ((Integer) it.next()).intValue();
						int pendingIndex = queue.e.get(intValue, -1);
						if (pendingIndex != -1) {
							hashSet.add(Integer.valueOf(pendingIndex));
						}
					}
					arrayList.clear();
					ArrayList arrayList2 = new ArrayList(hashSet);
					// The set has already dropped duplicate indices; sorting puts them in
					// ascending order, so {4, 1} is passed on as [1, 4].
					Collections.sort(arrayList2);
					queue.h();
					a7.a_2.f(arrayList2);
					x6.c_2.a(queue);
					queue.f();
					break;
				default:
				    break;
			}
		}
	}

	@Override
	public final void w(Bitmap bitmap) {
		y6.k_2 controller = (y6.k_2) this.target;
		a7.b_2 logger = y6.k_2.v;
		controller.e(bitmap, 3);
	}

	public final void removeItems(int[] iArr) {
		x6.i_2 mediaClient = (x6.i_2) this.target;
		Iterator it = mediaClient.i.iterator();
		listeners:
		while (it.hasNext()) {
			y6.j_2 callback = (y6.j_2) ((x6.g_2) it.next());
			switch (callback.a) {
				case 1:
				    ArrayList arrayList = new ArrayList();
					// Each id leaves cache f and its e entry is deleted while its mapped value is
					// collected; an unknown id calls d() and abandons this listener midway, with
					// earlier ids already removed from f and e. An empty array collects nothing
					// and leaves the queue alone.
					for (int i : iArr) {
						((x6.c_2) callback.b).f.remove(i);
						int referenceId = ((x6.c_2) callback.b).e.get(i, -1);
						if (referenceId == -1) {
							((x6.c_2) callback.b).d();
							continue listeners;
						}
						((x6.c_2) callback.b).e.delete(i);
						arrayList.add(Integer.valueOf(referenceId));
					}
					if (arrayList.isEmpty()) {
					    continue;
					}
					Collections.sort(arrayList);
					((x6.c_2) callback.b).h();
					((x6.c_2) callback.b).d.removeAll(a7.a_2.d(iArr));
					x6.c_2.b((x6.c_2) callback.b);
					x6.c_2 queue = (x6.c_2) callback.b;
					a7.a_2.f(arrayList);
					synchronized (queue.m) {
						Iterator it2 = queue.m.iterator();
						if (it2.hasNext()) {
							a0.o_2.x(it2.next());
							throw null;
						}
					}
					((x6.c_2) callback.b).f();
					break;
				default:
				    break;
			}
		}
	}

	public final void reorderItems(ArrayList arrayList, ArrayList arrayList2, int i) {
		x6.i_2 mediaClient = (x6.i_2) this.target;
		Iterator it = mediaClient.i.iterator();
		listeners:
		while (it.hasNext()) {
			y6.j_2 callback = (y6.j_2) ((x6.g_2) it.next());
			switch (callback.a) {
				case 1:
					ArrayList arrayList3 = new ArrayList();
					if (i == 0) {
                        ((x6.c_2) callback.b).d.size();
                    } else if (arrayList2.isEmpty()) {
						a7.b_2 logger = ((x6.c_2) callback.b).a;
						Log.w(logger.a, logger.c("Received a Queue Reordered message with an empty reordered items IDs list.", new Object[0]));
                    } else if (((x6.c_2) callback.b).e.get(i, -1) == -1) {
                        ((x6.c_2) callback.b).e.get(((Integer) arrayList2.get(0)).intValue(), -1);
                    }
					// arrayList replaces d only after every id in arrayList2 is found in e; an
					// unknown id calls d() and skips this listener with d unchanged, while an
					// empty arrayList2 logs a warning and still replaces d.
					Iterator it2 = arrayList2.iterator();
					while (it2.hasNext()) {
						int itemId = ((Integer) it2.next()).intValue();
						int referenceId = ((x6.c_2) callback.b).e.get(itemId, -1);
						if (referenceId == -1) {
							((x6.c_2) callback.b).d();
							continue listeners;
						}
						arrayList3.add(Integer.valueOf(referenceId));
					}
					((x6.c_2) callback.b).h();
					((x6.c_2) callback.b).d = arrayList;
					x6.c_2.b((x6.c_2) callback.b);
					x6.c_2 queue = (x6.c_2) callback.b;
					synchronized (queue.m) {
	                    Iterator it3 = queue.m.iterator();
	                    if (it3.hasNext()) {
	                        a0.o_2.x(it3.next());
	                        throw null;
	                    }
					}
                    ((x6.c_2) callback.b).f();
                    break;
				default:
				    break;
			}
		}
	}

	public final void removeItemsAt(int[] iArr) {
		x6.i_2 mediaClient = (x6.i_2) this.target;
		Iterator it = mediaClient.i.iterator();
		listeners:
		while (it.hasNext()) {
			y6.j_2 callback = (y6.j_2) ((x6.g_2) it.next());
			switch (callback.a) {
				case 1:
				    ArrayList arrayList = new ArrayList();
					// Unlike removeItems, entries stay in e and d is not edited; the mapped values
					// are sorted and passed to a7.a_2.f, and an empty array still calls h() and
					// f().
					for (int i : iArr) {
						((x6.c_2) callback.b).f.remove(i);
						int referenceId = ((x6.c_2) callback.b).e.get(i, -1);
						if (referenceId == -1) {
							((x6.c_2) callback.b).d();
							continue listeners;
						}
						arrayList.add(Integer.valueOf(referenceId));
					}
					Collections.sort(arrayList);
					((x6.c_2) callback.b).h();
					a7.a_2.f(arrayList);
					x6.c_2.a((x6.c_2) callback.b);
					((x6.c_2) callback.b).f();
					break;
				default:
				    break;
			}
		}
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
		// The cast to an erased type parameter lets a checked Throwable escape without a throws
		// clause; the declared return type lets callers write throw rethrow(th), though no value
		// is ever returned.
		throw (T) th;
	}
}
