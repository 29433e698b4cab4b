/*
 * Lists innings as collapsible cards. Each card shows the batting side's short name and score, and
 * tapping the header toggles a detail section. That section holds an extras line and three nested
 * lists, for batsmen, bowlers and Fow entries. The batting side is matched against the match's
 * first team, and any other id is treated as the second. Expanded state is kept per position in
 * mExpanded. Every bind builds new child adapters, and each child row issues its own player name
 * request.
 */
package com.ixveNo.livecricketscore.Adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.Innings;
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.Match;
import com.ixveNo.livecricketscore.R;

import java.util.List;

public class ScoreCardAdapter extends RecyclerView.Adapter<ScoreCardAdapter.ViewHolder> {

    Context mContext;
    List<Innings> mInningsList;
    Match mMatch;
    /**
     * Positions absent from the array read as false, so every card starts collapsed.
     */
    SparseBooleanArray mExpanded=new SparseBooleanArray();

    public ScoreCardAdapter(Context mContext, List<Innings> mInningsList,Match mMatch) {
        this.mContext = mContext;
        this.mInningsList = mInningsList;
        this.mMatch=mMatch;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

       TextView tvTeamname,tvScore,mTvRun,mTvSubtitle;
       RecyclerView mRcvBatsman,mRcvBowling,mRcvFow;
       LinearLayout llTeam,llInningDetail;

       public ViewHolder(@NonNull View itemView) {
           super(itemView);

           this.tvTeamname=itemView.findViewById(R.id.teamName);
           this.tvScore=itemView.findViewById(R.id.score);
           llTeam=itemView.findViewById(R.id.llTeam);
           llInningDetail=itemView.findViewById(R.id.llInningDetail);
           mRcvBatsman=itemView.findViewById(R.id.rcvBatsman);
           mRcvBowling=itemView.findViewById(R.id.rcvBowler);
           mRcvFow=itemView.findViewById(R.id.rcvFow);
           mTvRun=itemView.findViewById(R.id.tvRun);
           mTvSubtitle=itemView.findViewById(R.id.tvSubTitle);
       }
   }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

      return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ite_score_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

     // The comparison ignores case. Any id that does not match team 1's shows team 2's name.
     if(mInningsList.get(position).getBat_team_id().equalsIgnoreCase(mMatch.getTeam1().getId())) {
         
         holder.tvTeamname.setText(mMatch.getTeam1().getSName());
         // The score reads as score-wickets(overs), for example 156-4(20.0).
         holder.tvScore.setText(String.format("%s-%s(%s)",mInningsList.get(position).getScore(),mInningsList.get(position).getWkts(),mInningsList.get(position).getOvr()));

     }else {

         holder.tvTeamname.setText(mMatch.getTeam2().getSName());
         holder.tvScore.setText(String.format("%s-%s(%s)",mInningsList.get(position).getScore(),mInningsList.get(position).getWkts(),mInningsList.get(position).getOvr()));
     }


     // Toggles the innings detail; the state is kept per position, so a recycled row shows the
     // state of its own innings.
     holder.llInningDetail.setVisibility(mExpanded.get(position) ? View.VISIBLE : View.GONE);
     holder.llTeam.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {

             if (holder.llInningDetail.getVisibility()==View.VISIBLE) {
                 holder.llInningDetail.setVisibility(View.GONE);
             }
             else {
                 holder.llInningDetail.setVisibility(View.VISIBLE);
             }
             // getAdapterPosition is read at click time because the position captured at bind may
             // have shifted. The stored flag is what the next bind of that position restores.
             mExpanded.put(holder.getAdapterPosition(), holder.llInningDetail.getVisibility()==View.VISIBLE);

         }
     });

        // Child adapters are rebuilt on each bind so the nested lists show this innings and not
        // the one the holder showed before.
        AdptrBatsman mAdptrBatsman = new AdptrBatsman(mContext, mInningsList.get(position).getBatsmen());
        holder.mRcvBatsman.setLayoutManager(new LinearLayoutManager(mContext));
        holder.mRcvBatsman.setAdapter(mAdptrBatsman);

        // The extras are shown in a fixed order: b, lb, w (read from getWd), nb, then p.
        holder.mTvSubtitle.setText(String.format("b %s,lb %s,w %s,nb %s,p %s",mInningsList.get(position).getExtras().getB(), mInningsList.get(position).getExtras().getLb(),
                mInningsList.get(position).getExtras().getWd(),mInningsList.get(position).getExtras().getNb(),mInningsList.get(position).getExtras().getP()));

        AdptrBowling mAdptrBowling = new AdptrBowling(mContext, mInningsList.get(position).getBowlers());
        holder.mRcvBowling.setLayoutManager(new LinearLayoutManager(mContext));
        holder.mRcvBowling.setAdapter(mAdptrBowling);

        AdptrFow mAdptrFow = new AdptrFow(mContext, mInningsList.get(position).getFow());
        holder.mRcvFow.setLayoutManager(new LinearLayoutManager(mContext));
        holder.mRcvFow.setAdapter(mAdptrFow);

    }

    @Override
    public int getItemCount() {
        return mInningsList.size();
    }
}
