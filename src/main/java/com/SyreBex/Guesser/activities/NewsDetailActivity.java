/*
 * Fills four text views from the starting intent's extras: title, category, date and comment
 * count. The date is rendered in the relative form, for example "5 minutes ago". Nothing is loaded
 * from the database or the server.
 */
package com.SyreBex.Guesser.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.SyreBex.Guesser.R;
import com.SyreBex.Guesser.utils.MyUtils;

/**
 * Shows the news that the starting screen passes in its extras.
 */
public class NewsDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they find nothing.
        setContentView(R.layout.activity_news_detail);

        // When the newsDate extra is missing it defaults to 0, which is rendered relative to Unix
        // time zero.
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.txtNewsTitle)).setText(intent.getStringExtra("newsTitle"));
        ((TextView) findViewById(R.id.txtNewsCatName)).setText(intent.getStringExtra("newsCatName"));
        ((TextView) findViewById(R.id.txtNewsDate)).setText(
                MyUtils.timestampToJavaDate(intent.getLongExtra("newsDate", 0), "ago"));
        ((TextView) findViewById(R.id.txtNewsComments)).setText(intent.getStringExtra("newsComments"));
    }
}
