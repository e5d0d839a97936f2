package app.cast.parcel;

import cast.EnumCodec;
import cast.FlagSet;
import cast.MediaStatusData;
import cast.SessionData;

import common.ListEntry;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

import util.ViewFinder;

import model.AppInfo;
import model.Credentials;
import model.DeviceSettings;
import model.IdHolder;
import model.LoadRequest;
import model.LoadRequestData;
import model.MediaMetadataCore;
import model.MediaQueueInfo;
import model.MediaStatusFull;
import model.PlaybackWindow;
import model.QueueConfig;
import model.QueueData;
import model.QueueItem;
import model.SessionState;
import model.TextTrackStyle;
import model.TrackSelection;
import model.Vec3;
import model.Vec3Pair;
import model.VersionInfo;
import model.VolumeSettings;

import options.MediaLoadOptions;

/**
 * One creator for many parcelable types; {@code type} selects which type is read.
 * Each field is read by its id, unknown ids are skipped.
 */
public final class CastParcelCreator implements Parcelable.Creator {
    public final int type;

    public CastParcelCreator(int type) {
        this.type = type;
    }

    @Override public final Object createFromParcel(Parcel in) {
        switch (type) {
            case 0: {
                int end = ViewFinder.readHeader(in);
                String mimeType = null; int mediaTrackId = 0; String contentId = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case 2: mimeType = ViewFinder.readString(in, header); break;
                        case 3: mediaTrackId = ViewFinder.readInt(in, header); break;
                        case 4: contentId = ViewFinder.readString(in, header); break;
                        default: ViewFinder.skipField(in, header); break;
                    }
                }
                ViewFinder.checkEnd(in, end);
                return new ItemDescriptor(mimeType, mediaTrackId, contentId);
            }
            case 1: {
                int end = ViewFinder.readHeader(in);
                String queueName = null; ArrayList<String> names = null; boolean autoStop = false;
                QueueItem queueItem = null; boolean resume = false; StreamInfo streamInfo = null;
                boolean reconnect = false; double uptime = 0.0; boolean remoteVolume = false;
                boolean muted = false; boolean booted = false; ArrayList<String> previously = null;
                boolean persist = false; int self = 0; boolean saw = false;
                while (in.dataPosition() < end) {
                    int event = in.readInt();
                    switch ((char) event) {
                        case '\u0002': queueName = ViewFinder.readString(in, event); break;
                        case '\u0003': names = ViewFinder.readStringList(in, event); break;
                        case '\u0004': autoStop = ViewFinder.readBoolean(in, event); break;
                        case '\u0005': queueItem = (QueueItem) ViewFinder.readParcelable(in, event, QueueItem.CREATOR); break;
                        case '\u0006': resume = ViewFinder.readBoolean(in, event); break;
                        case '\u0007': streamInfo = (StreamInfo) ViewFinder.readParcelable(in, event, StreamInfo.CREATOR); break;
                        case '\u0008': reconnect = ViewFinder.readBoolean(in, event); break;
                        case '\t': uptime = ViewFinder.readDouble(in, event); break;
                        case '\n': remoteVolume = ViewFinder.readBoolean(in, event); break;
                        case '\u000b': muted = ViewFinder.readBoolean(in, event); break;
                        case '\f': booted = ViewFinder.readBoolean(in, event); break;
                        case '\r': previously = ViewFinder.readStringList(in, event); break;
                        case 14: persist = ViewFinder.readBoolean(in, event); break;
                        case 15: self = ViewFinder.readInt(in, event); break;
                        case 16: saw = ViewFinder.readBoolean(in, event); break;
                        default: ViewFinder.skipField(in, event); break;
                    }
                }
                ViewFinder.checkEnd(in, end);
                return new MediaLoadOptions(queueName, names, autoStop, queueItem, resume, streamInfo, reconnect, uptime, remoteVolume, muted, booted, previously, persist, self, saw);
            }
            case 2: {
                int end = ViewFinder.readHeader(in);
                int value = 0; boolean shouldAutoRevealIfNoExistingArtwork = false; boolean suspectedOfNeedingAutoRevealArtwork = false;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case '\u0002': value = ViewFinder.readInt(in, header); break;
                        case '\u0003': shouldAutoRevealIfNoExistingArtwork = ViewFinder.readBoolean(in, header); break;
                        case '\u0004': suspectedOfNeedingAutoRevealArtwork = ViewFinder.readBoolean(in, header); break;
                        default: ViewFinder.skipField(in, header); break;
                    }
                }
                ViewFinder.checkEnd(in, end);
                return new FlagSet(value, shouldAutoRevealIfNoExistingArtwork, suspectedOfNeedingAutoRevealArtwork);
            }
            case 3: {
                int end = ViewFinder.readHeader(in);
                double old = 0.0; boolean enabled = false; int mode = 0;
                TrackSelection selection = null; int playerState = 0; Vec3Pair position = null;
                double repeatMode = 0.0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case '\u0002': old = ViewFinder.readDouble(in, header); break;
                        case '\u0003': enabled = ViewFinder.readBoolean(in, header); break;
                        case '\u0004': mode = ViewFinder.readInt(in, header); break;
                        case '\u0005': selection = (TrackSelection) ViewFinder.readParcelable(in, header, TrackSelection.CREATOR); break;
                        case '\u0006': playerState = ViewFinder.readInt(in, header); break;
                        case '\u0007': position = (Vec3Pair) ViewFinder.readParcelable(in, header, Vec3Pair.CREATOR); break;
                        case '\b': repeatMode = ViewFinder.readDouble(in, header); break;
                        default: ViewFinder.skipField(in, header); break;
                    }
                }
                ViewFinder.checkEnd(in, end);
                MediaStatusData result = new MediaStatusData();
                result.primaryValue = old;
                result.enabled = enabled;
                result.mode = mode;
                result.selection = selection;
                result.state = playerState;
                result.vectors = position;
                result.secondaryValue = repeatMode;
                return result;
            }
            case 4: {
                int end = ViewFinder.readHeader(in);
                String value = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    if ((char) header != 2) {
                        ViewFinder.skipField(in, header);
                    } else {
                        value = ViewFinder.readString(in, header);
                    }
                }
                ViewFinder.checkEnd(in, end);
                return new SessionData(value);
            }
            case 5: {
                int end = ViewFinder.readHeader(in);
                String id = null; String title = null; long duration = 0L;
                String label = null; String routeId = null; String playerId = null;
                String deviceName = null; String group = null; String sessionId = null;
                long connectedTime = 0L; String address = null; DeviceSettings deviceSettings = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case '\u0002': id = ViewFinder.readString(in, header); break;
                        case '\u0003': title = ViewFinder.readString(in, header); break;
                        case '\u0004': duration = ViewFinder.readLong(in, header); break;
                        case '\u0005': label = ViewFinder.readString(in, header); break;
                        case '\u0006': routeId = ViewFinder.readString(in, header); break;
                        case '\u0007': playerId = ViewFinder.readString(in, header); break;
                        case '\b': deviceName = ViewFinder.readString(in, header); break;
                        case '\t': group = ViewFinder.readString(in, header); break;
                        case '\n': sessionId = ViewFinder.readString(in, header); break;
                        case '\u000b': connectedTime = ViewFinder.readLong(in, header); break;
                        case '\f': address = ViewFinder.readString(in, header); break;
                        case '\r': deviceSettings = (DeviceSettings) ViewFinder.readParcelable(in, header, DeviceSettings.CREATOR); break;
                        default: ViewFinder.skipField(in, header); break;
                    }
                }
                ViewFinder.checkEnd(in, end);
                return new AppInfo(id, title, duration, label, routeId, playerId, deviceName, group, sessionId, connectedTime, address, deviceSettings);
            }
            case 6: {
                int end = ViewFinder.readHeader(in);
                String first = null; String second = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case '\u0001': first = ViewFinder.readString(in, header); break;
                        case '\u0002': second = ViewFinder.readString(in, header); break;
                        default: ViewFinder.skipField(in, header); break;
                    }
                }
                ViewFinder.checkEnd(in, end);
                return new Credentials(first, second);
            }
            case 7: {
                int end = ViewFinder.readHeader(in);
                float x = 0.0f; float y = 0.0f; float z = 0.0f;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case '\u0002': ViewFinder.checkFieldSize(in, header, 4); x = in.readFloat(); break;
                        case '\u0003': ViewFinder.checkFieldSize(in, header, 4); y = in.readFloat(); break;
                        case '\u0004': ViewFinder.checkFieldSize(in, header, 4); z = in.readFloat(); break;
                        default: ViewFinder.skipField(in, header); break;
                    }
                }
                ViewFinder.checkEnd(in, end);
                return new Vec3(x, y, z);
            }
            case 8: {
                int end = ViewFinder.readHeader(in);
                Vec3 first = null; Vec3 second = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case '\u0002': first = (Vec3) ViewFinder.readParcelable(in, header, Vec3.CREATOR); break;
                        case '\u0003': second = (Vec3) ViewFinder.readParcelable(in, header, Vec3.CREATOR); break;
                        default: ViewFinder.skipField(in, header); break;
                    }
                }
                ViewFinder.checkEnd(in, end);
                return new Vec3Pair(first, second);
            }
            case 9: {
                int end = ViewFinder.readHeader(in);
                long start = 0L; String id = null; long duration = 0L;
                boolean watched = false; String[] fontFamily = null; boolean embedded = false; boolean expanded = false;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case '\u0002': start = ViewFinder.readLong(in, header); break;
                        case '\u0003': id = ViewFinder.readString(in, header); break;
                        case '\u0004': duration = ViewFinder.readLong(in, header); break;
                        case '\u0005': watched = ViewFinder.readBoolean(in, header); break;
                        case '\u0006': {
                            int size = ViewFinder.readSize(in, header);
                            int position = in.dataPosition();
                            if (size == 0) { fontFamily = null; break; }
                            String[] values = in.createStringArray();
                            in.setDataPosition(position + size);
                            fontFamily = values;
                            break;
                        }
                        case '\u0007': embedded = ViewFinder.readBoolean(in, header); break;
                        case '\b': expanded = ViewFinder.readBoolean(in, header); break;
                        default: ViewFinder.skipField(in, header); break;
                    }
                }
                ViewFinder.checkEnd(in, end);
                return new TextTrackStyle(start, id, duration, watched, fontFamily, embedded, expanded);
            }
            case 10: {
                int end = ViewFinder.readHeader(in);
                int id = 0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    if ((char) header != 2) {
                        ViewFinder.skipField(in, header);
                    } else {
                        id = ViewFinder.readInt(in, header);
                    }
                }
                ViewFinder.checkEnd(in, end);
                return new IdHolder(id);
            }
            case 11: {
                int end = ViewFinder.readHeader(in);
                String imageLoader = null; boolean hasImage = false; boolean hasCredentials = false;
                Credentials credentials = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case '\u0002': hasImage = ViewFinder.readBoolean(in, header); break;
                        case '\u0003': imageLoader = ViewFinder.readString(in, header); break;
                        case '\u0004': hasCredentials = ViewFinder.readBoolean(in, header); break;
                        case '\u0005': credentials = (Credentials) ViewFinder.readParcelable(in, header, Credentials.CREATOR); break;
                        default: ViewFinder.skipField(in, header); break;
                    }
                }
                ViewFinder.checkEnd(in, end);
                return new QueueItem(hasImage, imageLoader, hasCredentials, credentials);
            }
            case 12: {
                int end = ViewFinder.readHeader(in);
                long time = 0L; String kind = null; String data = null;
                String message = null; Integer code = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case '\u0002': kind = ViewFinder.readString(in, header); break;
                        case '\u0003': time = ViewFinder.readLong(in, header); break;
                        case '\u0004': {
                            int size = ViewFinder.readSize(in, header);
                            if (size == 0) { code = null; break; }
                            ViewFinder.checkSize(in, size);
                            code = in.readInt();
                            break;
                        }
                        case '\u0005': message = ViewFinder.readString(in, header); break;
                        case '\u0006': data = ViewFinder.readString(in, header); break;
                        default: ViewFinder.skipField(in, header); break;
                    }
                }
                ViewFinder.checkEnd(in, end);
                return new MediaError(kind, time, code, message, EnumCodec.decode(data));
            }
            case 13: {
                int end = ViewFinder.readHeader(in);
                String contentId = null; int streamType = 0; String contentType = null;
                QueueData queueData = null; long duration = 0L; ArrayList<MediaTrack> tracks = null;
                VolumeSettings volumeSettings = null; String customData = null; ArrayList<TextTrackStyle> styles = null;
                ArrayList<AppInfo> appInfos = null; String entity = null; DeviceSettings deviceSettings = null;
                long startTime = 0L; String format = null; String videoFormat = null;
                String mediaId = null; String parent = null;
                while (in.dataPosition() < end) {
                    int event = in.readInt();
                    switch ((char) event) {
                        case '\u0002': contentId = ViewFinder.readString(in, event); break;
                        case '\u0003': streamType = ViewFinder.readInt(in, event); break;
                        case '\u0004': contentType = ViewFinder.readString(in, event); break;
                        case '\u0005': queueData = (QueueData) ViewFinder.readParcelable(in, event, QueueData.CREATOR); break;
                        case '\u0006': duration = ViewFinder.readLong(in, event); break;
                        case '\u0007': tracks = ViewFinder.readTypedList(in, event, MediaTrack.CREATOR); break;
                        case '\b': volumeSettings = (VolumeSettings) ViewFinder.readParcelable(in, event, VolumeSettings.CREATOR); break;
                        case '\t': customData = ViewFinder.readString(in, event); break;
                        case '\n': styles = ViewFinder.readTypedList(in, event, TextTrackStyle.CREATOR); break;
                        case '\u000b': appInfos = ViewFinder.readTypedList(in, event, AppInfo.CREATOR); break;
                        case '\f': entity = ViewFinder.readString(in, event); break;
                        case '\r': deviceSettings = (DeviceSettings) ViewFinder.readParcelable(in, event, DeviceSettings.CREATOR); break;
                        case 14: startTime = ViewFinder.readLong(in, event); break;
                        case 15: format = ViewFinder.readString(in, event); break;
                        case 16: videoFormat = ViewFinder.readString(in, event); break;
                        case 17: mediaId = ViewFinder.readString(in, event); break;
                        case 18: parent = ViewFinder.readString(in, event); break;
                        default: ViewFinder.skipField(in, event); break;
                    }
                }
                ViewFinder.checkEnd(in, end);
                return new MediaInfo(contentId, streamType, contentType, queueData, duration, tracks, volumeSettings, customData, styles, appInfos, entity, deviceSettings, startTime, format, videoFormat, mediaId, parent);
            }
            case 14: {
                int end = ViewFinder.readHeader(in);
                long startTime = 0L; long endTime = 0L; boolean live = false;
                boolean moving = false;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case '\u0002': startTime = ViewFinder.readLong(in, header); break;
                        case '\u0003': endTime = ViewFinder.readLong(in, header); break;
                        case '\u0004': live = ViewFinder.readBoolean(in, header); break;
                        case '\u0005': moving = ViewFinder.readBoolean(in, header); break;
                        default: ViewFinder.skipField(in, header); break;
                    }
                }
                ViewFinder.checkEnd(in, end);
                return new PlaybackWindow(startTime, endTime, live, moving);
            }
            case 15: {
                int end = ViewFinder.readHeader(in);
                long startTime = 0L; long endTime = 0L; long duration = 0L;
                String name = null; String value = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case '\u0002': startTime = ViewFinder.readLong(in, header); break;
                        case '\u0003': endTime = ViewFinder.readLong(in, header); break;
                        case '\u0004': name = ViewFinder.readString(in, header); break;
                        case '\u0005': value = ViewFinder.readString(in, header); break;
                        case '\u0006': duration = ViewFinder.readLong(in, header); break;
                        default: ViewFinder.skipField(in, header); break;
                    }
                }
                ViewFinder.checkEnd(in, end);
                return new MediaMetadataCore(startTime, endTime, name, value, duration);
            }
            case 16: {
                int end = ViewFinder.readHeader(in);
                double rate = 0.0; long sequenceNumber = 0L; long id = 0L;
                String data = null; MediaInfo mediaInfo = null; MediaQueueInfo queueInfo = null;
                Boolean autoplay = null;
                long[] activeIds = null; String label = null; String source = null;
                String owner = null; String tag = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case '\u0002': mediaInfo = (MediaInfo) ViewFinder.readParcelable(in, header, MediaInfo.CREATOR); break;
                        case '\u0003': queueInfo = (MediaQueueInfo) ViewFinder.readParcelable(in, header, MediaQueueInfo.CREATOR); break;
                        case '\u0004': {
                            int size = ViewFinder.readSize(in, header);
                            if (size == 0) { autoplay = null; break; }
                            ViewFinder.checkSize(in, size);
                            autoplay = in.readInt() != 0;
                            break;
                        }
                        case '\u0005': sequenceNumber = ViewFinder.readLong(in, header); break;
                        case '\u0006': rate = ViewFinder.readDouble(in, header); break;
                        case '\u0007': activeIds = ViewFinder.readLongArray(in, header); break;
                        case '\b': data = ViewFinder.readString(in, header); break;
                        case '\t': label = ViewFinder.readString(in, header); break;
                        case '\n': source = ViewFinder.readString(in, header); break;
                        case '\u000b': owner = ViewFinder.readString(in, header); break;
                        case '\f': tag = ViewFinder.readString(in, header); break;
                        case '\r': id = ViewFinder.readLong(in, header); break;
                        default: ViewFinder.skipField(in, header); break;
                    }
                }
                ViewFinder.checkEnd(in, end);
                return new LoadRequest(mediaInfo, queueInfo, autoplay, sequenceNumber, rate, activeIds, EnumCodec.decode(data), label, source, owner, tag, id);
            }
            case 17: {
                int end = ViewFinder.readHeader(in);
                ArrayList<ListEntry> entries = null; Bundle extras = null; int kind = 0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case '\u0002': entries = ViewFinder.readTypedList(in, header, ListEntry.CREATOR); break;
                        case '\u0003': extras = ViewFinder.readBundle(in, header); break;
                        case '\u0004': kind = ViewFinder.readInt(in, header); break;
                        default: ViewFinder.skipField(in, header); break;
                    }
                }
                ViewFinder.checkEnd(in, end);
                return new QueueData(entries, extras, kind);
            }
            case 18: {
                int end = ViewFinder.readHeader(in);
                int flags = 0; ArrayList<QueueData> queueData = null; ArrayList<ListEntry> entries = null;
                String name = null; double timeRemaining = 0.0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case '\u0002': flags = ViewFinder.readInt(in, header); break;
                        case '\u0003': name = ViewFinder.readString(in, header); break;
                        case '\u0004': queueData = ViewFinder.readTypedList(in, header, QueueData.CREATOR); break;
                        case '\u0005': entries = ViewFinder.readTypedList(in, header, ListEntry.CREATOR); break;
                        case '\u0006': timeRemaining = ViewFinder.readDouble(in, header); break;
                        default: ViewFinder.skipField(in, header); break;
                    }
                }
                ViewFinder.checkEnd(in, end);
                QueueConfig config = new QueueConfig();
                config.kind = flags;
                config.name = name;
                config.queueData = queueData;
                config.entries = entries;
                config.value = timeRemaining;
                return config;
            }
            case 19: {
                int end = ViewFinder.readHeader(in);
                String id = null; String entityId = null; int kind = 0;
                String name = null; QueueConfig config = null;
                int mode = 0; ArrayList<LoadRequestData> items = null; int startIndex = 0;
                long startTime = 0L; boolean shuffle = false;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case '\u0002': id = ViewFinder.readString(in, header); break;
                        case '\u0003': entityId = ViewFinder.readString(in, header); break;
                        case '\u0004': kind = ViewFinder.readInt(in, header); break;
                        case '\u0005': name = ViewFinder.readString(in, header); break;
                        case '\u0006': config = (QueueConfig) ViewFinder.readParcelable(in, header, QueueConfig.CREATOR); break;
                        case '\u0007': mode = ViewFinder.readInt(in, header); break;
                        case '\b': items = ViewFinder.readTypedList(in, header, LoadRequestData.CREATOR); break;
                        case '\t': startIndex = ViewFinder.readInt(in, header); break;
                        case '\n': startTime = ViewFinder.readLong(in, header); break;
                        case '\u000b': shuffle = ViewFinder.readBoolean(in, header); break;
                        default: ViewFinder.skipField(in, header); break;
                    }
                }
                ViewFinder.checkEnd(in, end);
                MediaQueueInfo result = new MediaQueueInfo();
                result.id = id;
                result.name = entityId;
                result.kind = kind;
                result.description = name;
                result.config = config;
                result.mode = mode;
                result.items = items;
                result.index = startIndex;
                result.time = startTime;
                result.enabled = shuffle;
                return result;
            }
            case 20: {
                int end = ViewFinder.readHeader(in);
                double startTime = 0.0; double duration = 0.0; double offset = 0.0;
                int index = 0; boolean enabled = false; MediaInfo mediaInfo = null;
                long[] activeIds = null; String data = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case '\u0002': mediaInfo = (MediaInfo) ViewFinder.readParcelable(in, header, MediaInfo.CREATOR); break;
                        case '\u0003': index = ViewFinder.readInt(in, header); break;
                        case '\u0004': enabled = ViewFinder.readBoolean(in, header); break;
                        case '\u0005': startTime = ViewFinder.readDouble(in, header); break;
                        case '\u0006': duration = ViewFinder.readDouble(in, header); break;
                        case '\u0007': offset = ViewFinder.readDouble(in, header); break;
                        case '\b': activeIds = ViewFinder.readLongArray(in, header); break;
                        case '\t': data = ViewFinder.readString(in, header); break;
                        default: ViewFinder.skipField(in, header); break;
                    }
                }
                ViewFinder.checkEnd(in, end);
                return new LoadRequestData(mediaInfo, index, enabled, startTime, duration, offset, activeIds, data);
            }
            case 21: {
                int end = ViewFinder.readHeader(in);
                long sessionId = 0L; int currentItem = 0;
                double rate = 0.0; int state = 0; int reason = 0;
                long position = 0L; long flags = 0L;
                MediaMetadataCore metadataCore = null; VersionInfo versionInfo = null; PlaybackWindow playbackWindow = null; MediaQueueInfo queueInfo = null;
                MediaInfo mediaInfo = null; double volume = 0.0;
                boolean muted = false; long[] activeIds = null; int loadingItem = 0; int preloadedItem = 0; String data = null; int repeatMode = 0; ArrayList<LoadRequestData> items = null;
                boolean playingAd = false;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case '\u0002': mediaInfo = (MediaInfo) ViewFinder.readParcelable(in, header, MediaInfo.CREATOR); break;
                        case '\u0003': sessionId = ViewFinder.readLong(in, header); break;
                        case '\u0004': currentItem = ViewFinder.readInt(in, header); break;
                        case '\u0005': rate = ViewFinder.readDouble(in, header); break;
                        case '\u0006': state = ViewFinder.readInt(in, header); break;
                        case '\u0007': reason = ViewFinder.readInt(in, header); break;
                        case '\b': position = ViewFinder.readLong(in, header); break;
                        case '\t': flags = ViewFinder.readLong(in, header); break;
                        case '\n': volume = ViewFinder.readDouble(in, header); break;
                        case '\u000b': muted = ViewFinder.readBoolean(in, header); break;
                        case '\f': activeIds = ViewFinder.readLongArray(in, header); break;
                        case '\r': loadingItem = ViewFinder.readInt(in, header); break;
                        case '\u000e': preloadedItem = ViewFinder.readInt(in, header); break;
                        case '\u000f': data = ViewFinder.readString(in, header); break;
                        case '\u0010': repeatMode = ViewFinder.readInt(in, header); break;
                        case '\u0011': items = ViewFinder.readTypedList(in, header, LoadRequestData.CREATOR); break;
                        case '\u0012': playingAd = ViewFinder.readBoolean(in, header); break;
                        case '\u0013': metadataCore = (MediaMetadataCore) ViewFinder.readParcelable(in, header, MediaMetadataCore.CREATOR); break;
                        case '\u0014': versionInfo = (VersionInfo) ViewFinder.readParcelable(in, header, VersionInfo.CREATOR); break;
                        case '\u0015': playbackWindow = (PlaybackWindow) ViewFinder.readParcelable(in, header, PlaybackWindow.CREATOR); break;
                        case '\u0016': queueInfo = (MediaQueueInfo) ViewFinder.readParcelable(in, header, MediaQueueInfo.CREATOR); break;
                        default: ViewFinder.skipField(in, header); break;
                    }
                }
                ViewFinder.checkEnd(in, end);
                return new MediaStatusFull(mediaInfo, sessionId, currentItem, rate, state, reason, position, flags, volume, muted, activeIds, loadingItem, preloadedItem, data, repeatMode, items, playingAd, metadataCore, versionInfo, playbackWindow, queueInfo);
            }
            case 22: {
                int end = ViewFinder.readHeader(in);
                long id = 0L; int type = 0; String subtype = null;
                String parent = null; String name = null; String label = null; int kind = 0; ArrayList<String> characteristics = null; String protocolType = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case '\u0002': id = ViewFinder.readLong(in, header); break;
                        case '\u0003': type = ViewFinder.readInt(in, header); break;
                        case '\u0004': subtype = ViewFinder.readString(in, header); break;
                        case '\u0005': parent = ViewFinder.readString(in, header); break;
                        case '\u0006': name = ViewFinder.readString(in, header); break;
                        case '\u0007': label = ViewFinder.readString(in, header); break;
                        case '\b': kind = ViewFinder.readInt(in, header); break;
                        case '\t': characteristics = ViewFinder.readStringList(in, header); break;
                        case '\n': protocolType = ViewFinder.readString(in, header); break;
                        default: ViewFinder.skipField(in, header); break;
                    }
                }
                ViewFinder.checkEnd(in, end);
                return new MediaTrack(id, type, subtype, parent, name, label, kind, characteristics, EnumCodec.decode(protocolType));
            }
            case 23: {
                int end = ViewFinder.readHeader(in);
                String key = null; String title = null; ArrayList<String> tags = null;
                String text = null; Uri content = null; String parent = null; String label = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case '\u0002': key = ViewFinder.readString(in, header); break;
                        case '\u0003': title = ViewFinder.readString(in, header); break;
                        case '\u0004': {
                            // read to move past the field; the list is not kept
                            ViewFinder.readTypedList(in, header, ListEntry.CREATOR);
                            break;
                        }
                        case '\u0005': tags = ViewFinder.readStringList(in, header); break;
                        case '\u0006': text = ViewFinder.readString(in, header); break;
                        case '\u0007': content = (Uri) ViewFinder.readParcelable(in, header, Uri.CREATOR); break;
                        case '\b': parent = ViewFinder.readString(in, header); break;
                        case '\t': label = ViewFinder.readString(in, header); break;
                        default: ViewFinder.skipField(in, header); break;
                    }
                }
                ViewFinder.checkEnd(in, end);
                return new TrackSelection(key, title, tags, text, content, parent, label);
            }
            case 24: {
                int end = ViewFinder.readHeader(in);
                LoadRequest request = null; String data = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case '\u0002': request = (LoadRequest) ViewFinder.readParcelable(in, header, LoadRequest.CREATOR); break;
                        case '\u0003': data = ViewFinder.readString(in, header); break;
                        default: ViewFinder.skipField(in, header); break;
                    }
                }
                ViewFinder.checkEnd(in, end);
                return new SessionState(request, EnumCodec.decode(data));
            }
            case 25: {
                int end = ViewFinder.readHeader(in);
                float scale = 0.0f; int color = 0; int playerState = 0; int background = 0;
                int edge = 0; int edgeColor = 0; int window = 0; int windowColor = 0; int generic = 0;
                String family = null; int radius = 0; int style = 0; String data = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case '\u0002': ViewFinder.checkFieldSize(in, header, 4); scale = in.readFloat(); break;
                        case '\u0003': color = ViewFinder.readInt(in, header); break;
                        case '\u0004': playerState = ViewFinder.readInt(in, header); break;
                        case '\u0005': background = ViewFinder.readInt(in, header); break;
                        case '\u0006': edge = ViewFinder.readInt(in, header); break;
                        case '\u0007': edgeColor = ViewFinder.readInt(in, header); break;
                        case '\b': window = ViewFinder.readInt(in, header); break;
                        case '\t': windowColor = ViewFinder.readInt(in, header); break;
                        case '\n': family = ViewFinder.readString(in, header); break;
                        case '\u000b': generic = ViewFinder.readInt(in, header); break;
                        case '\f': radius = ViewFinder.readInt(in, header); break;
                        case '\r': data = ViewFinder.readString(in, header); break;
                        default: ViewFinder.skipField(in, header); break;
                    }
                }
                ViewFinder.checkEnd(in, end);
                return new VolumeSettings(scale, color, playerState, background, edge, edgeColor, window, windowColor, family, generic, radius, data);
            }
            case 26: {
                int end = ViewFinder.readHeader(in);
                String first = null; String second = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case '\u0002': first = ViewFinder.readString(in, header); break;
                        case '\u0003': second = ViewFinder.readString(in, header); break;
                        default: ViewFinder.skipField(in, header); break;
                    }
                }
                ViewFinder.checkEnd(in, end);
                return new DeviceSettings(first, second);
            }
            case 27: {
                int end = ViewFinder.readHeader(in);
                int layerId = 0; int entries = 0; int trackCount = 0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case '\u0002': layerId = ViewFinder.readInt(in, header); break;
                        case '\u0003': entries = ViewFinder.readInt(in, header); break;
                        case '\u0004': trackCount = ViewFinder.readInt(in, header); break;
                        default: ViewFinder.skipField(in, header); break;
                    }
                }
                ViewFinder.checkEnd(in, end);
                return new VersionInfo(layerId, entries, trackCount);
            }
            case 28: {
                int end = ViewFinder.readHeader(in);
                String deviceId = null; String address = null; String friendlyName = null;
                String modelName = null; String deviceVersion = null; int port = 0; ArrayList<ListEntry> icons = null;
                // status defaults to -1 when the field is absent
                int capabilities = 0; int status = -1; String serviceId = null; String receiverVersion = null;
                int flags = 0; String hotspotId = null; byte[] addressBytes = null; String cloudId = null;
                boolean cloud = false; FlagSet flagSet = null;
                while (in.dataPosition() < end) {
                    int event = in.readInt();
                    switch ((char) event) {
                        case '\u0002': deviceId = ViewFinder.readString(in, event); break;
                        case '\u0003': address = ViewFinder.readString(in, event); break;
                        case '\u0004': friendlyName = ViewFinder.readString(in, event); break;
                        case '\u0005': modelName = ViewFinder.readString(in, event); break;
                        case '\u0006': deviceVersion = ViewFinder.readString(in, event); break;
                        case '\u0007': port = ViewFinder.readInt(in, event); break;
                        case '\b': icons = ViewFinder.readTypedList(in, event, ListEntry.CREATOR); break;
                        case '\t': capabilities = ViewFinder.readInt(in, event); break;
                        case '\n': status = ViewFinder.readInt(in, event); break;
                        case '\u000b': serviceId = ViewFinder.readString(in, event); break;
                        case '\f': receiverVersion = ViewFinder.readString(in, event); break;
                        case '\r': flags = ViewFinder.readInt(in, event); break;
                        case '\u000e': hotspotId = ViewFinder.readString(in, event); break;
                        case '\u000f': {
                            int size = ViewFinder.readSize(in, event);
                            int position = in.dataPosition();
                            if (size == 0) { addressBytes = null; break; }
                            byte[] bytes = in.createByteArray();
                            in.setDataPosition(position + size);
                            addressBytes = bytes;
                            break;
                        }
                        case '\u0010': cloudId = ViewFinder.readString(in, event); break;
                        case '\u0011': cloud = ViewFinder.readBoolean(in, event); break;
                        case '\u0012': flagSet = (FlagSet) ViewFinder.readParcelable(in, event, FlagSet.CREATOR); break;
                        default: ViewFinder.skipField(in, event); break;
                    }
                }
                ViewFinder.checkEnd(in, end);
                return new CastDevice(deviceId, address, friendlyName, modelName, deviceVersion, port, icons, capabilities, status, serviceId, receiverVersion, flags, hotspotId, addressBytes, cloudId, cloud, flagSet);
            }
            default: {
                int end = ViewFinder.readHeader(in);
                int version = 0; String packageName = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case '\u0001': version = ViewFinder.readInt(in, header); break;
                        case '\u0002': packageName = ViewFinder.readString(in, header); break;
                        default: ViewFinder.skipField(in, header); break;
                    }
                }
                ViewFinder.checkEnd(in, end);
                return new Scope(version, packageName);
            }
        }
    }

    @Override public final Object[] newArray(int size) {
        switch (type) {
            case 0: return new ItemDescriptor[size];
            case 1: return new MediaLoadOptions[size];
            case 2: return new FlagSet[size];
            case 3: return new MediaStatusData[size];
            case 4: return new SessionData[size];
            case 5: return new AppInfo[size];
            case 6: return new Credentials[size];
            case 7: return new Vec3[size];
            case 8: return new Vec3Pair[size];
            case 9: return new TextTrackStyle[size];
            case 10: return new IdHolder[size];
            case 11: return new QueueItem[size];
            case 12: return new MediaError[size];
            case 13: return new MediaInfo[size];
            case 14: return new PlaybackWindow[size];
            case 15: return new MediaMetadataCore[size];
            case 16: return new LoadRequest[size];
            case 17: return new QueueData[size];
            case 18: return new QueueConfig[size];
            case 19: return new MediaQueueInfo[size];
            case 20: return new LoadRequestData[size];
            case 21: return new MediaStatusFull[size];
            case 22: return new MediaTrack[size];
            case 23: return new TrackSelection[size];
            case 24: return new SessionState[size];
            case 25: return new VolumeSettings[size];
            case 26: return new DeviceSettings[size];
            case 27: return new VersionInfo[size];
            case 28: return new CastDevice[size];
            default: return new Scope[size];
        }
    }
}
