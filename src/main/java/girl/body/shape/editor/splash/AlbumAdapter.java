/*
 * Fills a grid with thumbnails that Glide loads from file paths, each cell with a delete icon. The
 * adapter keeps the list reference it is given, so removals the owner makes show up after
 * notifyDataSetChanged. It deletes nothing itself: it reports a tap on a thumbnail or on a delete
 * icon to the owner's listener as a position.
 */
package girl.body.shape.editor.splash;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import girl.body.shape.editor.R;

import java.util.ArrayList;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {
    AlbumActionListener listener;
    Context context;
    private ArrayList<String> imagePaths;

    /**
     * Two separate callbacks let the owner tell opening an image apart from asking to delete it;
     * both receive the adapter position.
     */
    public interface AlbumActionListener {
        void onImageClick(int i);

        void onDeleteClick(int i);
    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView deleteView;

        public AlbumViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imgLogo);
            deleteView = view.findViewById(R.id.imgDelete);
        }
    }

    public AlbumAdapter(Context context, ArrayList<String> imagePaths, AlbumActionListener albumActionListener) {
        this.imagePaths = imagePaths;
        this.context = context;
        listener = albumActionListener;
    }

    /**
     * Both click handlers capture the position at bind time, and the thumbnail is loaded straight
     * from the path string.
     */
    public void onBindViewHolder(AlbumViewHolder holder, final int i) {
        Glide.with(context).load(imagePaths.get(i)).into(holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                listener.onImageClick(i);
            }
        });
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                listener.onDeleteClick(i);
            }
        });
    }

    public int getItemCount() {
        return imagePaths.size();
    }

    /**
     * attachToRoot is false because the RecyclerView attaches the cell itself.
     */
    public AlbumViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AlbumViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.album_adapter, viewGroup, false));
    }
}
