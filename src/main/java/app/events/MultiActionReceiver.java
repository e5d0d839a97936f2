/*
 * Handles each incoming broadcast with the action its kind selects. Kind 0 forwards to a
 * ReceiverRegistration. Kind 1 classifies the active network and reports a code to an observer.
 * Kinds 3 and 4 notify watchers while skipping sticky replays, and kind 6 filters volume changes.
 * The typed constructors set kind to 1, 3 or 4 for their registration type, while the int
 * constructor leaves the pairing to the caller.
 */
package app.events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Handles one broadcast according to kind. registration is cast to the type that kind expects, so
 * kind and registration must always be set together. Kinds not listed below do nothing; the app's
 * Bluetooth broadcasts, once handled here for them, are BluetoothReceiver's.
 */
public final class MultiActionReceiver extends BroadcastReceiver
{
	public int kind;
	public final Object registration;
	/**
	 * Matches the literal 0 that ReceiverRegistration.register passes when it creates its
	 * receiver.
	 */
	public static final int KIND_REGISTRATION = 0;

	public MultiActionReceiver(e1.s_2 networkObserver) {
		this(1, networkObserver);
	}

	public MultiActionReceiver( int kind, Object registration) {
		this.kind = kind;
		this.registration = registration;
	}
	public MultiActionReceiver(n1.h_2 capabilitiesReceiver) {
		this(3, capabilitiesReceiver);
	}
	public MultiActionReceiver(b2.d_2 statusWatcher) {
		this(4, statusWatcher);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int kind = this.kind;
		if (kind != 0) {
			if (kind != 1) {
				if (kind != 2) {
					if (kind == 3) {
						// isInitialStickyBroadcast is true for the stored broadcast replayed at
						// registration, so only later, live broadcasts reach the watcher.
						if (!this.isInitialStickyBroadcast()) {
							n1.h_2 capabilitiesReceiver = (n1.h_2)this.registration;
							capabilitiesReceiver.a(n1.e_2.b(context, intent, capabilitiesReceiver.i, capabilitiesReceiver.h));
						}
						return;
					} else if(kind == 4) {
						if (!this.isInitialStickyBroadcast()) {
							b2.d_2 statusWatcher = (b2.d_2)this.registration;
							statusWatcher.a();
						}
					} else if(kind == 5) {
						((v3.y0_2)registration).a();
					} else if(kind == 6) {
						// Acts only on volume changes for stream type 3,
						// AudioManager.STREAM_MUSIC, that carry a non-negative new volume; the -1
						// defaults make a missing extra fail these checks.
						if (!intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")) {
							return;
						} else if (intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) != 3) {
							return;
						} else if (intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", -1) < 0) {
							return;
						} else {
							a0.o_2.x(registration);
							throw null;
						}
					} else if(kind == 7){
						a0.o_2.x(registration);
						throw null;
					}
				} else {
					a0.o_2.x(registration);
					throw null;
				}
			} else {
				// Kind 1 derives a network code for the observer. networkType starts at 2, so
				// Wi-Fi (type 1) and the IWLAN subtype 18 break out with that value unchanged.
				e1.s_2 networkObserver = (e1.s_2)this.registration;
				int networkType = 2;
				networkCheck: {
					ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
					if (connectivityManager != null) {
						NetworkInfo networkInfo;
						try {
							networkInfo = connectivityManager.getActiveNetworkInfo();
						} catch (SecurityException securityException) {
							// Without permission to read network state, the code is 0.
							networkType = 0;
							break networkCheck;
						}
						if (networkInfo == null || !networkInfo.isConnected()) {
							// A missing or unconnected active network gives 1.
							networkType = 1;
							break networkCheck;
						}
						switch(networkInfo.getType()) {
							case 1:
								break networkCheck;
							// Mobile types 0, 4 and 5 are graded by subtype. GPRS and EDGE (1, 2)
							// give 3, and the other listed subtypes give 4. LTE (13) gives 5, NR
							// (20) gives 9 when e1.c0_2.a is at least 29, and an unlisted subtype
							// gives 6.
							case 0:
							case 4:
							case 5:
								switch(networkInfo.getSubtype()) {
									case 1:
									case 2:
										networkType = 3;
										break networkCheck;
									case 3:
									case 4:
									case 5:
									case 6:
									case 7:
									case 8:
									case 9:
									case 10:
									case 11:
									case 12:
									case 14:
									case 15:
									case 17:
										networkType = 4;
										break networkCheck;
									case 13:
										networkType = 5;
										break networkCheck;
									case 18:
										break networkCheck;
									case 20:
										if (e1.c0_2.a >= 29) {
											networkType = 9;
											break networkCheck;
										}
										// With e1.c0_2.a below 29, subtype 20 leaves both switches
										// without a labelled break, so it reaches the reset to 0
										// below.
										break;
									default:
										networkType = 6;
										break networkCheck;
								}
								break;
							case 6:
								networkType = 5;
								break networkCheck;
							case 9:
								networkType = 7;
								break networkCheck;
							default:
								networkType = 8;
								break networkCheck;
						}
					}
					// Reached only through a null ConnectivityManager or the fall-through from
					// subtype 20, both of which give 0.
					networkType = 0;
				}

				// On API 31+ a 4G connection is checked further through a telephony callback
				if (e1.c0_2.a >= 31 && networkType == 5) {
					try {
						// getClass throws NullPointerException when no TelephonyManager is
						// returned, and the RuntimeException catch turns that into a plain report
						// of 5.
						TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
						telephonyManager.getClass();
						e1.r_2 telephonyCallback = new e1.r_2(networkObserver);
						// The callback is registered and then unregistered at once. When this
						// succeeds, this branch reports nothing itself, and any report is left to
						// e1.r_2.
						telephonyManager.registerTelephonyCallback(context.getMainExecutor(), telephonyCallback);
						telephonyManager.unregisterTelephonyCallback(telephonyCallback);
					} catch (RuntimeException runtimeException) {
						e1.s_2.a(networkObserver, 5);
					}
				} else {
					// Every other outcome is reported directly with the computed code.
					e1.s_2.a(networkObserver, networkType);
				}
			}
		} else {
			((ReceiverRegistration)this.registration).onEvent();
		}
	}

}
