package com.auv.fun.emojilibs;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.auv.fun.emojilibs.emoji.Emojicon;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of common emoji drawn with the system font. The last cell is the delete key: it is
 * reported as the emoji of code point BACKSPACE. Clicks go to the first parent fragment, or else
 * the activity, that is an OnEmojiconClickedListener.
 */
public class EmojiconGridFragment extends Fragment {
    public static final int BACKSPACE = 0x1FACE;

    private static final int[] CODE_POINTS = {
            0x1F600, 0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606, 0x1F609,
            0x1F60A, 0x1F60B, 0x1F60D, 0x1F60E, 0x1F618, 0x1F61C, 0x1F61D, 0x1F622,
            0x1F62D, 0x1F631, 0x1F633, 0x1F637, 0x1F642, 0x1F643, 0x1F644, 0x1F914,
            0x1F917, 0x1F923, 0x1F970, 0x1F973, 0x1F97A, 0x1F44D, 0x1F44B, 0x1F44F,
            0x1F64F, 0x1F4AA, 0x1F339, 0x1F381, 0x1F389, 0x1F525, 0x2764, 0x1F494,
            0x1F48B, 0x1F60F, 0x2B50, 0x1F31F, 0x1F308, 0x1F436, 0x1F431, BACKSPACE
    };

    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        List<Emojicon> emojicons = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (int codePoint : CODE_POINTS) {
            Emojicon emojicon = Emojicon.fromCodePoint(codePoint);
            emojicons.add(emojicon);
            labels.add(codePoint == BACKSPACE ? "\u232B" : emojicon.getEmoji());
        }
        GridView grid = new GridView(inflater.getContext());
        grid.setNumColumns(8);
        grid.setAdapter(new ArrayAdapter<String>(inflater.getContext(), android.R.layout.simple_list_item_1, labels) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                TextView cell = (TextView) super.getView(position, convertView, parent);
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                return cell;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            OnEmojiconClickedListener listener = findListener();
            if (listener != null) {
                listener.onEmojiconClicked(emojicons.get(position));
            }
        });
        return grid;
    }

    private OnEmojiconClickedListener findListener() {
        for (Fragment f = getParentFragment(); f != null; f = f.getParentFragment()) {
            if (f instanceof OnEmojiconClickedListener) {
                return (OnEmojiconClickedListener) f;
            }
        }
        return getActivity() instanceof OnEmojiconClickedListener ? (OnEmojiconClickedListener) getActivity() : null;
    }
}
