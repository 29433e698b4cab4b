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

/**
 * Lists one innings' bowlers with a computed economy rate.
 */
public class AdptrBowling extends RecyclerView.Adapter<AdptrBowling.Viewholder> {

    Context mContext;
    List<Bowler> mBowlerList;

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

       //hide divider in last row
        if (position==mBowlerList.size()-1) {

            viewholder.itemDivider.setVisibility(View.GONE);

        }


        final Bowler bowler=mBowlerList.get(position);
        getPlayerInfo(mContext,bowler.getId(),viewholder);
        viewholder.tvOver.setText(bowler.getO());
        viewholder.tvMeiden.setText(bowler.getM());
        viewholder.tvRun.setText(bowler.getR());
        viewholder.tvWicket.setText(bowler.getW());
        // Overs are parsed as a plain decimal, so 3.4 overs counts as 3.4 and not as 3 overs and 4
        // balls; for example 20 runs over "3.4" gives 5.9.
        float o=Float.parseFloat(bowler.getO());
        float r=Float.parseFloat(bowler.getR());
        // economy rate: runs per over, 0 when no over has been bowled
        viewholder.tvEr.setText(String.format("%.01f",o>0 ? (r/o) : 0f));

    }

    @Override
    public int getItemCount() {
        return mBowlerList.size();
    }

    /**
     * Same name lookup as the batsman list: the result is written to whatever row the holder shows
     * by then.
     */
    public void getPlayerInfo(final Context context, final String id, final Viewholder holder) {

        AndroidNetworking.get(Common.getPlayerProfile(context,id)).build().getAsObject(PlayerInfoModel.class, new ParsedRequestListener() {
            @Override
            public void onResponse(Object response) {

                PlayerInfoModel playerInfoModel=(PlayerInfoModel)response;
                playerInfoModel.setAvailable(true);
                holder.tvBowlerName.setText(playerInfoModel.info.getName());

            }

            @Override
            public void onError(ANError anError) {

                // This retries without limit on any error.
                getPlayerInfo(mContext,id,holder);
            }
        });
    }
}
