/*
 * Binds one row per batting entry and shows runs, balls, fours, sixes, dismissal text and strike
 * rate. On each bind the whole entry list is converted to JSON with Gson, and org.json picks out
 * the entry at the row's position and copies it into a BatsMan. The name is not read from the
 * entry. Instead getPlayerInfo fetches it by id through a profile request and writes it only while
 * the row still holds that id.
 */
package com.ixveNo.livecricketscore.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.gson.Gson;
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.BatsMan;
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.PlayerInfoModel;
import com.ixveNo.livecricketscore.R;
import com.ixveNo.livecricketscore.Utility.Common;

import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdptrBatsman extends RecyclerView.Adapter<AdptrBatsman.ViewHolder> {

    Context mContext;
    /**
     * Entries are untyped objects, which is why binding goes through JSON to read their fields by
     * key.
     */
    List<Object> mListBatsMan;

    public AdptrBatsman(Context mContext, List<Object> mListBatsMan) {

        this.mContext = mContext;
        this.mListBatsMan = mListBatsMan;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView tvBatsmanName,tvOutDes,tvRun,tvBall,tv4s,tv6s,tvSr;

       public ViewHolder(@NonNull View itemView) {
           super(itemView);

           tvBatsmanName=itemView.findViewById(R.id.tvBatsmanName);
           tvOutDes=itemView.findViewById(R.id.tvOutDesc);
           tvRun=itemView.findViewById(R.id.tvRun);
           tvBall=itemView.findViewById(R.id.tvBall);
           tv4s=itemView.findViewById(R.id.tv4s);
           tv6s=itemView.findViewById(R.id.tv6s);
           tvSr=itemView.findViewById(R.id.tvSr);
       }
   }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_batsman,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

       // The whole list is serialized on every bind, so the cost of each bind grows with the list
       // size.
       String strJson=new Gson().toJson(mListBatsMan);
       final BatsMan batsMan=new BatsMan();
       try {
           JSONArray jsonArray = new JSONArray(strJson);
           JSONObject jsonObject=jsonArray.getJSONObject(position);

           batsMan.setId(jsonObject.optString("id"));
           batsMan.setOut_desc(jsonObject.optString("out_desc"));
           // Runs and balls default to "0" because they are parsed as numbers below. Fours and
           // sixes default to an empty string, since they are only displayed.
           batsMan.setR(jsonObject.optString("r","0"));
           batsMan.setB(jsonObject.optString("b","0"));
           batsMan.setFours(jsonObject.optString("4s"));
           batsMan.setSixs(jsonObject.optString("6s"));

       } catch (JSONException e) {
           e.printStackTrace();
       }

       getPlayerInfo(mContext,batsMan.getId(),holder);
       holder.tvOutDes.setText(batsMan.getOut_desc());
       // Runs and balls are parsed as float, so a value like "12.0" converts, and they are cast to
       // int for display, so 12.0 shows as 12. The strike rate uses the float values: 45 runs off
       // 30 balls gives 45/30*100 = 150.0, shown with one decimal.
       float r=Float.parseFloat(batsMan.getR());
       float b=Float.parseFloat(batsMan.getB());
       holder.tvRun.setText(String.valueOf((int)r));
       holder.tvBall.setText(String.valueOf((int)b));
       holder.tv4s.setText(batsMan.getFours());
       holder.tv6s.setText(batsMan.getSixs());
       // strike rate is 0 when no ball has been faced
       holder.tvSr.setText(String.format("%.01f",b>0 ? ((r/b)*100) : 0f));

    }

    @Override
    public int getItemCount() {
        return mListBatsMan.size();
    }

 /**
  * Sets the name view on the holder passed in, unless the holder has since been bound to another
  * player; a failed request leaves the name empty.
  */
 public void getPlayerInfo(final Context context, final String id, final ViewHolder holder) {

       // The id is stored as the view's tag before the request is sent. If the holder is rebound
       // to another player before the reply arrives, the tag check fails and the stale reply is
       // dropped.
       holder.tvBatsmanName.setTag(id);
       // Clearing the name keeps a recycled row from showing the previous player's name while the
       // request is pending.
       holder.tvBatsmanName.setText("");
       AndroidNetworking.get(Common.getPlayerProfile(context,id)).build().getAsObject(PlayerInfoModel.class, new ParsedRequestListener<PlayerInfoModel>() {
           @Override
           public void onResponse(PlayerInfoModel playerInfoModel) {

               playerInfoModel.setAvailable(true);
               if (Objects.equals(id, holder.tvBatsmanName.getTag()))
                   holder.tvBatsmanName.setText(playerInfoModel.info.getName());

           }

           @Override
           public void onError(ANError anError) {

               // A failure is not retried here; the next bind of the row asks again.
           }
       });
 }
}
