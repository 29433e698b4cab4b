/*
 * Shows a search keyword in the header and hosts an SPlayerFrag that receives all of the intent's
 * extras as arguments; the back image closes the screen.
 */
package com.ixveNo.livecricketscore.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixveNo.livecricketscore.Fragment.SPlayerFrag;
import com.ixveNo.livecricketscore.R;

public class TransporterAct extends AppCompatActivity implements View.OnClickListener {

    private ImageView mIvBack;
    private TextView mTvName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transporter);

        // initView runs first because mTvName is used on the next lines.
        initView();
        String keyword=getIntent().getStringExtra("keyword");
        // The keyword is shown in single quotes. A missing extra appears as 'null', because string
        // concatenation turns null into that text.
        mTvName.setText("'"+keyword+"'");
        SPlayerFrag frag=new SPlayerFrag();
        frag.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.flContent,frag).commit();
    }

    private void initView() {

        mIvBack=findViewById(R.id.ivBack);
        mIvBack.setOnClickListener(this);
        mTvName=findViewById(R.id.tvName);
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.ivBack) {
            onBackPressed();
        }
    }
}
