/*
 * Binds a list of promoted-app entries to rows that show each entry's name and its icon, which
 * Glide fetches from the entry's icon URL. The adapter keeps the list reference it is given, not a
 * copy, so its row count follows the caller's list. A tap on a row goes back to the owner's
 * listener as the row position, and the owner decides what to do with it.
 */
package girl.body.shape.editor.splash;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import girl.body.shape.editor.R;

import java.util.ArrayList;

public class AdsAdapter extends RecyclerView.Adapter<AdsAdapter.AdViewHolder> {
    /**
     * Receives the position of each tapped row; it is called with no null check, so a listener
     * must be supplied.
     */
    AdClickListener listener;
    Context context;
    private ArrayList<AdItem> adItems;

    public class AdViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView nameView;

        public AdViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imgLogo);
            nameView = view.findViewById(R.id.txtName);
        }
    }

    public interface AdClickListener {
        void onItemClick(int i);
    }

    public AdsAdapter(Context context, ArrayList<AdItem> appList, AdClickListener itemClickListener) {
        adItems = appList;
        this.context = context;
        listener = itemClickListener;
    }

    /**
     * Text and icon come from the same position, and each bind attaches a new click handler that
     * reports the position captured at bind time.
     */
    public void onBindViewHolder(AdViewHolder holder, final int i) {
        holder.nameView.setText(adItems.get(i).getName());
        Glide.with(context).load(adItems.get(i).getIconUrl()).into(holder.imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                listener.onItemClick(i);
            }
        });
    }

    public int getItemCount() {
        return adItems.size();
    }

    /**
     * attachToRoot is false because the RecyclerView attaches the row itself.
     */
    public AdViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ads_exit_adapter, viewGroup, false));
    }
}
