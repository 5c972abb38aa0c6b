package app.framework.core.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.hjq.demo.common.MyActivity;
import com.mivitor.lzpan.R;

import app.search.widget.listener.OnSearchListener;

/**
 * The search dialog of a screen of type A: a field for the words and a search button, which hands
 * the typed words to {@link #searchListener} and closes the dialog. Blank words keep it open.
 */
public class SearchDialogFragment<A extends MyActivity> extends DialogFragment {
    /** The type handed on for words typed in the field. */
    public static final int TYPE_INPUT = 1;

    public OnSearchListener searchListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_dialog, container, false);
        EditText input = view.findViewById(R.id.et_search_words);
        view.findViewById(R.id.btn_search).setOnClickListener(v -> {
            String words = input.getText().toString().trim();
            if (words.isEmpty()) {
                return;
            }
            if (searchListener != null) {
                searchListener.onSerchBook(TYPE_INPUT, words);
            }
            dismiss();
        });
        return view;
    }
}
