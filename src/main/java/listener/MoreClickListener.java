package listener;

import callback.OnMoreClickListener;

/**
 * The more button listener under the name StudioMusicAdapter uses; see
 * callback.OnMoreClickListener.
 */
public interface MoreClickListener extends OnMoreClickListener {
}
