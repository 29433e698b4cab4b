/*
 * Binds one row per Fow entry, showing the score and wicket number together, the over, and a
 * divider on every row except the final one. The name is fetched by the entry's player id and
 * written only while the row still belongs to that id.
 */
package com.ixveNo.livecricketscore.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.Fow;
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.PlayerInfoModel;
import com.ixveNo.livecricketscore.R;
import com.ixveNo.livecricketscore.Utility.Common;

import java.util.List;
import java.util.Objects;

public class AdptrFow extends RecyclerView.Adapter<AdptrFow.ViewHolder> {

    Context mContext;
    List<Fow> mFowList;

    AdptrFow(Context mContext, List<Fow> mFowList) {
        this.mContext = mContext;
        this.mFowList = mFowList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView tvName,tvScore,tvOver;
        LinearLayout itemDivider;

       public ViewHolder(@NonNull View itemView) {
           super(itemView);

           tvName=itemView.findViewById(R.id.tvName);
           tvScore=itemView.findViewById(R.id.tvScore);
           tvOver=itemView.findViewById(R.id.tvOver);
           itemDivider=itemView.findViewById(R.id.itemDivider);

       }
   }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fow,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        final Fow fow=mFowList.get(position);
        getPlayerInfo(mContext,fow.getId(),holder);
        // Score and wicket number are joined with a hyphen, so score "120" and wicket number "3"
        // show as "120-3".
        holder.tvScore.setText(String.format("%s-%s",fow.getScore(),fow.getWkt_nbr()));
        holder.tvOver.setText(fow.getOver());
        // The divider is hidden on the last row only.
        if (position==mFowList.size()-1) {

            // Both branches set visibility because recycled holders keep the state of the row they
            // last showed.
            holder.itemDivider.setVisibility(View.GONE);
        } else {
            holder.itemDivider.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return mFowList.size();
    }

    /**
     * The holder's name view is set when the reply arrives, unless the holder has since been bound
     * to another player; a failed request leaves the name empty.
     */
    public void getPlayerInfo(final Context context, final String id, final ViewHolder holder) {

        // The tag records which player this holder is waiting for, and the text is cleared so a
        // recycled row does not show an old name meanwhile.
        holder.tvName.setTag(id);
        holder.tvName.setText("");
        AndroidNetworking.get(Common.getPlayerProfile(context,id)).build().getAsObject(PlayerInfoModel.class, new ParsedRequestListener<PlayerInfoModel>() {
            @Override
            public void onResponse(PlayerInfoModel playerInfoModel) {

                playerInfoModel.setAvailable(true);
                if (Objects.equals(id, holder.tvName.getTag()))
                    holder.tvName.setText(playerInfoModel.info.getName());

            }

            @Override
            public void onError(ANError anError) {

                // A failure is not retried here; the next bind of the row asks again.
            }
        });
    }
}
