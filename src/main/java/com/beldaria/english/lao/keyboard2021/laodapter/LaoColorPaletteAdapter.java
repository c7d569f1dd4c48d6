/*
 * Backs a palette grid with a list of color strings. Each position yields a new full-width
 * TextView filled with that color, and the cell whose string matches the saved background exactly
 * shows a check mark. The saved value is read on each getView, so rebuilt cells follow the latest
 * saved background.
 */
package com.beldaria.english.lao.keyboard2021.laodapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldaria.english.lao.keyboard2021.laoutils.LaoSessionManager;

import java.util.ArrayList;

/**
 * One palette cell per color string, painted in that color. The cell of the saved background
 * carries a check mark.
 */
public class LaoColorPaletteAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<String> colors;
    private final LaoSessionManager laoSessionManager;

    public LaoColorPaletteAdapter(Context context, ArrayList<String> colors) {
        this.context = context;
        this.colors = colors;
        laoSessionManager = new LaoSessionManager(context);
    }

    @Override
    public int getCount() {
        return colors.size();
    }

    @Override
    public Object getItem(int position) {
        return colors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = new TextView(context);
        // Height is 48 dp converted to pixels; at density 2.0 a cell is 96 px tall.
        cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (48 * context.getResources().getDisplayMetrics().density)));
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(Color.WHITE);
        cell.setBackgroundColor(Color.parseColor(colors.get(position)));
        // Matching is plain string equality, so "#fff" and "#FFFFFF" count as different colors.
        cell.setText(colors.get(position).equals(laoSessionManager.getBackgroundColor()) ? "\u2713" : "");
        return cell;
    }
}
