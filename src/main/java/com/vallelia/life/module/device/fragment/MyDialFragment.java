/*
 * Lists the faces the watch holds, each merged with the entry the phone's database keeps for it,
 * and lets the user reorder them. initData asks the presenter for the faces; onGetDialList strips
 * the names, looks them up in DeviceLocalRepository, rebuilds mDialList and sorts it by each
 * entry's saved index. While an item is dragged, mDialList is swapped in step with the view, and
 * letting go rewrites every index and saves the list. Each row marks the face the presenter
 * reports as shown, a tap opens that face, and a successful delete reloads the list.
 */
package com.vallelia.life.module.device.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.life.R;
import com.vallelia.life.base.BaseFragment;
import com.vallelia.life.base.SingleTopIntent;
import com.vallelia.life.data.api.entity.MyDialListEntity;
import com.vallelia.life.data.device.local.DeviceLocalRepository;
import com.vallelia.life.data.device.remote.DeviceManager;
import com.vallelia.life.module.device.activity.DialDefinedFunctionActivity;
import com.vallelia.life.module.device.activity.DialDetailActivity;
import com.vallelia.life.module.device.presenter.BaseDialPresenter;
import com.vallelia.life.module.device.view.IMydialEditView;
import com.vallelia.life.module.device.view.SimpleItemTouchHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的表盘: the watch faces that the watch holds, with what the app knows of each (kept in the
 * phone's database), in the user's order. An item dragged up or down changes place, and the new
 * order is kept; a tap opens the face.
 */
public class MyDialFragment extends BaseFragment<BaseDialPresenter<IMydialEditView>> implements IMydialEditView {

    /** The ending that the faces' names take on the watch. */
    private static final String DIAL_NAME_SPEC_NAME = ".iwf";

    /**
     * The adapter's backing list, in display order; a drag reorders it in place and onGetDialList
     * rebuilds it whole.
     */
    private final List<MyDialListEntity.DialInfo> mDialList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated row; all
            // binding happens in bindData2View.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_my_dial, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindData2View(holder.itemView, mDialList.get(position), position);
        }

        @Override
        public int getItemCount() {
            return mDialList.size();
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_my_dial;
    }

    @Override
    protected void initView() {
        super.initView();
        mRecyclerView = mRootView.findViewById(R.id.my_dial_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // the dragged item's offset is the helper's: no move animation over it
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setAdapter(mAdapter);
        // onMove keeps mDialList in step with each step of the drag; clearView runs once the item
        // is let go, so the order is written once per drag rather than on every step.
        new SimpleItemTouchHelper(new SimpleItemTouchHelper.Callback() {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                int from = viewHolder.getAdapterPosition();
                int to = target.getAdapterPosition();
                // getAdapterPosition gives a negative value while a holder has no settled
                // position; the move is refused so the list and the view stay matched.
                if (from < 0 || to < 0) {
                    return false;
                }
                Collections.swap(mDialList, from, to);
                mAdapter.notifyItemMoved(from, to);
                return true;
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // super restores the item's look first, then the new order is saved.
                saveDialOrder();
            }
        }).attachToRecyclerView(mRecyclerView);
    }

    @Override
    protected void initData() {
        super.initData();
        // The answer arrives later through onGetDialList, which fills the list.
        mPresenter.getInstalledDialInfo();
    }

    /**
     * Each face takes its place in the list as its index, and the list is kept.
     */
    private void saveDialOrder() {
        // Example: [A, B, C] with C dragged to the top becomes [C, A, B] after two swaps, so C
        // gets "0", A gets "1" and B gets "2".
        for (int i = 0; i < mDialList.size(); i++) {
            mDialList.get(i).setIndex(String.valueOf(i));
        }
        // The repository receives a new list, so a later clear of mDialList does not empty what
        // was passed; the DialInfo objects themselves are shared.
        DeviceLocalRepository.INSTANCE.saveMyDialToLocal(new ArrayList<>(mDialList));
    }

    /**
     * Example: "face.iwf" gives "face"; a name without that exact ending, including a different
     * case, is returned as is.
     */
    private static String otaFaceName(String watchName) {
        return watchName.endsWith(DIAL_NAME_SPEC_NAME)
                ? watchName.substring(0, watchName.length() - DIAL_NAME_SPEC_NAME.length()) : watchName;
    }

    /**
     * A null or non-numeric index fails parseInt and sorts last. Because Collections.sort is
     * stable, faces with equal order keep the watch's order.
     */
    private static int order(MyDialListEntity.DialInfo info) {
        try {
            return Integer.parseInt(info.getIndex());
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public void onGetDialList(List<String> names) {
        // The stripped names are the keys the database lookup and the current-face mark both use.
        List<String> otaFaceNames = new ArrayList<>();
        for (String name : names) {
            otaFaceNames.add(otaFaceName(name));
        }
        DeviceLocalRepository.INSTANCE.queryMyDialFromLocalByNames(otaFaceNames, new DeviceManager.OnDeviceCallback<List<MyDialListEntity.DialInfo>>() {
            @Override
            public void onSuccess(List<MyDialListEntity.DialInfo> known) {
                // The answer can arrive after the fragment has left its activity; the list is not
                // touched then.
                if (!isAdded()) {
                    return;
                }
                Map<String, MyDialListEntity.DialInfo> byName = new HashMap<>();
                for (MyDialListEntity.DialInfo info : known) {
                    // If two entries share a name, the later one wins.
                    byName.put(info.getOtaFaceName(), info);
                }
                mDialList.clear();
                // a face that the app knows nothing of shows its name on the watch
                for (String name : otaFaceNames) {
                    MyDialListEntity.DialInfo info = byName.get(name);
                    if (info == null) {
                        info = new MyDialListEntity.DialInfo();
                        info.setName(name);
                        info.setOtaFaceName(name);
                    }
                    mDialList.add(info);
                }
                // Example: A with index "1", B with "0" and a new face with no index are shown as
                // B, A, new face.
                Collections.sort(mDialList, (a, b) -> Integer.compare(order(a), order(b)));
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int errorCode, String message) {
            }
        });
    }

    private void bindData2View(View itemView, MyDialListEntity.DialInfo info, int index) {
        ImageView imageView = itemView.findViewById(R.id.my_dial_image);
        ProgressBar progressBar = itemView.findViewById(R.id.my_dial_progress);
        ImageView statusView = itemView.findViewById(R.id.my_dial_status);
        ((TextView) itemView.findViewById(R.id.my_dial_name)).setText(info.getName());
        // Null until the watch has told its current face, and then no row is marked.
        String current = mPresenter.getDialName();
        // The current name is stripped the same way as the list names before comparing, so "x.iwf"
        // marks the entry named "x".
        statusView.setVisibility(current != null && otaFaceName(current).equals(info.getOtaFaceName()) ? View.VISIBLE : View.INVISIBLE);
        // Views are recycled, so every bind hides the progress bar again.
        progressBar.setVisibility(View.GONE);
        itemView.setOnClickListener(new DialClickListener(this, info, index, imageView, progressBar, statusView));
    }

    /**
     * A tap on a face: a custom face opens its editor, another its page.
     */
    void _lambda$bindData2View$0$MyDialFragment(MyDialListEntity.DialInfo info, int index, ImageView imageView,
                                                ProgressBar progressBar, ImageView statusView, View view) {
        // TextUtils.equals treats a null type as a mismatch, so an entry with no custom type opens
        // DialDetailActivity.
        Intent intent = new SingleTopIntent(getActivity(), TextUtils.equals(info.getCustomFaceType(), "CUSTOM_FUNCTION")
                ? DialDefinedFunctionActivity.class : DialDetailActivity.class);
        // The whole DialInfo travels under DeviceInfoFragment.DIAL.
        intent.putExtra(DeviceInfoFragment.DIAL, info);
        startActivity(intent);
    }

    @Override
    public void onDeleteDial(boolean succeed) {
        if (succeed) {
            // A successful delete asks the watch again, which rebuilds the list; a failed one
            // leaves the list unchanged.
            mPresenter.getInstalledDialInfo();
        }
    }
}
