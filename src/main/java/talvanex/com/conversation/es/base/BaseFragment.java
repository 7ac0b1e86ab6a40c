package talvanex.com.conversation.es.base;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import talvanex.com.conversation.es.R;

/**
 * Base of the home tabs: binds the header included from inc_header. A tab has nothing to go back
 * to, so its back button is hidden.
 */
public abstract class BaseFragment extends Fragment {
    protected TextView titleBar;

    public void onCreateHeader(View view) {
        titleBar = view.findViewById(R.id.title);
        view.findViewById(R.id.menu_back).setVisibility(View.GONE);
    }
}
