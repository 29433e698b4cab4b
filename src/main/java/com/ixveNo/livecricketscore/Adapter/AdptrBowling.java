/*
 * Binds one row per Bowler, showing overs, maidens, runs, wickets and an economy rate computed
 * from the overs and runs; the divider is hidden on the final row. As in the batting list, the
 * bowler's name is fetched by id on each bind. It is written only if the row still shows that
 * bowler.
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
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.Bowler;
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.PlayerInfoModel;
import com.ixveNo.livecricketscore.R;
import com.ixveNo.livecricketscore.Utility.Common;

import java.util.List;
import java.util.Objects;

public class AdptrBowling extends RecyclerView.Adapter<AdptrBowling.Viewholder> {

    Context mContext;
    List<Bowler> mBowlerList;

    /**
     * The constructor is package-private, so only classes in this package, such as the score card
     * adapter, can create it.
     */
    AdptrBowling(Context mContext, List<Bowler> mBowlerList) {
        this.mContext = mContext;
        this.mBowlerList = mBowlerList;
    }

    public class Viewholder extends RecyclerView.ViewHolder{

       TextView tvBowlerName,tvOver,tvMeiden,tvRun,tvWicket,tvEr;
       LinearLayout itemDivider;

       public Viewholder(@NonNull View itemView) {
           super(itemView);

           tvBowlerName=itemView.findViewById(R.id.tvBowlerName);
           tvOver=itemView.findViewById(R.id.tvOver);
           tvMeiden=itemView.findViewById(R.id.tvMaiden);
           tvRun=itemView.findViewById(R.id.tvRun);
           tvWicket=itemView.findViewById(R.id.tvWicket);
           tvEr=itemView.findViewById(R.id.tvEr);
           itemDivider=itemView.findViewById(R.id.itemDivider);
       }
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new Viewholder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bowler,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Viewholder viewholder, int position) {

       //hide divider in last row only
        if (position==mBowlerList.size()-1) {

            // Visibility is set in both branches because a recycled holder keeps whatever state
            // its previous row left behind.
            viewholder.itemDivider.setVisibility(View.GONE);

        } else {
            viewholder.itemDivider.setVisibility(View.VISIBLE);
        }


        final Bowler bowler=mBowlerList.get(position);
        getPlayerInfo(mContext,bowler.getId(),viewholder);
        viewholder.tvOver.setText(bowler.getO());
        viewholder.tvMeiden.setText(bowler.getM());
        viewholder.tvRun.setText(bowler.getR());
        viewholder.tvWicket.setText(bowler.getW());
        // Overs are written overs.balls, so "3.4" is 3 overs and 4 balls, 3 + 4/6 overs; for
        // example 20 runs over "3.4" gives 5.5.
        float o=Float.parseFloat(bowler.getO());
        // The fractional part is scaled by 10 into a ball count. Float error can leave 3.4 minus 3
        // slightly off 0.4, so the scaled value may be just under 4. Rounding yields 4 balls,
        // where truncating would give 3.
        o=(int)o+Math.round((o-(int)o)*10)/6f;
        // Runs are parsed as float so that the economy division keeps its fraction.
        float r=Float.parseFloat(bowler.getR());
        // economy rate: runs per over, 0 when no over has been bowled
        viewholder.tvEr.setText(String.format("%.01f",o>0 ? (r/o) : 0f));

    }

    @Override
    public int getItemCount() {
        return mBowlerList.size();
    }

    /**
     * Same name lookup as the batsman list: the result is written only if the holder still shows
     * that player; a failed request leaves the name empty.
     */
    public void getPlayerInfo(final Context context, final String id, final Viewholder holder) {

        // Tagging with the id first lets the callback tell whether the holder still belongs to
        // this bowler. Clearing the text hides the previous name while the request is pending.
        holder.tvBowlerName.setTag(id);
        holder.tvBowlerName.setText("");
        AndroidNetworking.get(Common.getPlayerProfile(context,id)).build().getAsObject(PlayerInfoModel.class, new ParsedRequestListener<PlayerInfoModel>() {
            @Override
            public void onResponse(PlayerInfoModel playerInfoModel) {

                playerInfoModel.setAvailable(true);
                if (Objects.equals(id, holder.tvBowlerName.getTag()))
                    holder.tvBowlerName.setText(playerInfoModel.info.getName());

            }

            @Override
            public void onError(ANError anError) {

                // A failure is not retried here; the next bind of the row asks again.
            }
        });
    }
}
