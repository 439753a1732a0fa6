/*
 * Builds, once at class initialization, a SparseIntArray that maps broadcast-flag drawable ids to
 * VideoAttribute bit masks. It then copies the keys into flagKeys so they can be iterated as a
 * plain int array. Most icons map to one attribute's mask. The dolby icon maps to the union of
 * three attributes' bits, while DOLBY_DIGITAL51 and DOLBY_SURROUND keep icons of their own.
 */
package app.util;

import android.util.SparseIntArray;

import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.model.VideoAttribute;

public class BroadcastFlagMapping {
    /**
     * The key is a drawable resource id and the value is a bit mask. SparseIntArray keeps its keys
     * sorted, so iteration follows resource-id order, not the order of the append calls.
     */
    public static final SparseIntArray flagIcons = new SparseIntArray();
    public static final int[] flagKeys;

    static {
        flagIcons.append(R.drawable.ic_broadcast_flag_breitwand_light,
                VideoAttribute.WIDE_SCREEN.getBitMask());
        flagIcons.append(R.drawable.ic_broadcast_flag_hdtv_light,
                VideoAttribute.HDTV.getBitMask());
      flagIcons.append(R.drawable.ic_broadcast_flag_uhd_light,
              VideoAttribute.UHD.getBitMask());
        VideoAttribute[] dolbyAttributes = new VideoAttribute[]{
                VideoAttribute.DOLBY_DIGITAL, VideoAttribute.DOLBY_PROLOGIC, VideoAttribute.DOLBY_TRUEHD
        };
        // OR-ing the masks gives one value holding all three bits. Masks 0x10, 0x20 and 0x40, for
        // example, would combine to 0x70.
        int combinedDolby = 0;
        for (VideoAttribute dolby : dolbyAttributes) {
            combinedDolby |= dolby.getBitMask();
        }
        flagIcons.append(R.drawable.ic_broadcast_flag_dolby_light, combinedDolby);
        flagIcons.append(R.drawable.ic_broadcast_flag_5_1_light,
                VideoAttribute.DOLBY_DIGITAL51.getBitMask());
        flagIcons.append(R.drawable.ic_broadcast_flag_surround_light,
                VideoAttribute.DOLBY_SURROUND.getBitMask());
        flagIcons.append(R.drawable.ic_broadcast_flag_dreidimensional_light,
                VideoAttribute.THREEDIMENSIONAL.getBitMask());
        flagIcons.append(R.drawable.ic_broadcast_flag_stereo_light,
                VideoAttribute.STEREO.getBitMask());
        flagIcons.append(R.drawable.ic_broadcast_flag_zweikanal_light,
                VideoAttribute.ZWEIKANALTON.getBitMask());
        flagIcons.append(R.drawable.ic_broadcast_flag_untertitel_light,
                VideoAttribute.SUBTITLES.getBitMask());
        flagIcons.append(R.drawable.ic_broadcast_flag_stummfilm_light,
                VideoAttribute.SILENT_FILM.getBitMask());
        flagIcons.append(R.drawable.ic_broadcast_flag_hoerfilm_light,
                VideoAttribute.AUDIO_DESCRIPTION.getBitMask());
        flagIcons.append(R.drawable.ic_broadcast_flag_omu_light,
                VideoAttribute.ORIGINAL_WITH_SUBTITLES.getBitMask());
        flagIcons.append(R.drawable.ic_broadcast_flag_sw_light,
                VideoAttribute.BLACK_AND_WHITE.getBitMask());
        flagIcons.append(R.drawable.ic_broadcast_flag_teilweise_sw_light,
                VideoAttribute.PARTLY_BLACK_AND_WHITE.getBitMask());
        flagIcons.append(R.drawable.ic_broadcast_flag_viragiert_light,
                VideoAttribute.TONED.getBitMask());
        // Read after the last append, so flagKeys lists each drawable id once. Appending the same
        // id twice replaces its value instead of adding a key.
        final int size = flagIcons.size();
        flagKeys = new int[size];
        for (int i = 0; i<size; i++) {
            flagKeys[i] = flagIcons.keyAt(i);
        }
    }
}
