/*
 * Row holder used by SearchableSoundAdapter directly and by DraggableSoundAdapter through its
 * subclass. It finds the cover, title, date and size-duration views once when constructed, so
 * binding can set them without searching the layout again.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renberen.mp3editor.R;

public class SongViewHolder extends RecyclerView.ViewHolder {

    public ImageView cover;
    public TextView title;
    public TextView date;
    public TextView sizeDuration;

    public SongViewHolder(View itemView) {
        super(itemView);
        cover = itemView.findViewById(R.id.iv_cover);
        title = itemView.findViewById(R.id.tv_song_title);
        date = itemView.findViewById(R.id.tv_song_date);
        sizeDuration = itemView.findViewById(R.id.tv_song_size_duration);
    }
}
