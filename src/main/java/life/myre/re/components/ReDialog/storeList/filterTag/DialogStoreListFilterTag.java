/*
 * Runs a tag filter dialog built from a six-column grid of category chips, a toggle row,
 * exploration questions and the answers of one question. Both refresh and showExploration rebuild
 * the items in that order. This class holds the selection: the chosen category ids, at most one
 * answer id, the current question and the exploring flag. It copies them into the four binders
 * before each notifyDataSetChanged. getView must run before refresh, which needs the adapter and
 * binders. The start button turns the state into ids and a title for FilterTagListener.
 */
package life.myre.re.components.ReDialog.storeList.filterTag;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import life.myre.re.R;
import life.myre.re.app.TextFormatter;
import life.myre.re.data.models.tag.TagExplorationModel;
import life.myre.re.data.models.tag.TagModel;

import me.drakeet.multitype.ClassLinker;
import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class DialogStoreListFilterTag extends ViewHolder implements OnClickListener, CategoryTagViewBinder.CategoryTagListener , ExplorationTagViewBinder.ExplorationTagListener , MoreTagsButtonViewBinder.OnToggleListener , QuestionTagViewBinder.OnTagSelectListener {
    @BindView(R.id.list)
    RecyclerView list;

    private Context context;
    private List<TagModel> tags;
    private List<TagExplorationModel> explorations;
    private MultiTypeAdapter adapter;
    private Items items;
    private boolean exploring = false;
    private List<String> selectedTagIds = new ArrayList<>();
    private  String selectedTagName = "";
    private TagExplorationModel selectedExploration = null;
    private List<String> selectedExplorationIds = new ArrayList<>();
    private String selectedExplorationName = "";
    private String selectedTitle = "全部";
    private FilterTagListener listener;

    private CategoryTagViewBinder categoryBinder;
    private MoreTagsButtonViewBinder moreTagsBinder;
    private QuestionTagViewBinder questionBinder;
    private ExplorationTagViewBinder explorationBinder;

    public DialogStoreListFilterTag(Context context, List<TagModel> tags, List<TagExplorationModel> explorations, FilterTagListener listener) {
        super(R.layout.dialog_store_list_filter_tag);
        this.context = context;
        // The lists are copied, so inserting the all tag in setupAdapter leaves the caller's lists
        // untouched; null becomes an empty list.
        this.tags = (tags == null)  ? new ArrayList<>() : new ArrayList<>(tags);
        this.explorations = (explorations == null) ? new ArrayList<>() : new ArrayList<>(explorations);
        this.listener = listener;
    }

    public interface FilterTagListener {
        void onFilterApplied(String title, List<String> tagIds);
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup container) {
        View view = super.getView(inflater, container);
        ButterKnife.bind(this, view);
        setupAdapter();
        return view;
    }

    private void setupAdapter() {
        // The all_tag entry goes first, so it is the first chip in the grid.
        tags.add(0, createAllTag());
        if(explorations != null && explorations.size() > 0) {
            selectedExploration = explorations.get(0);
        }

        categoryBinder = new CategoryTagViewBinder(this);
        moreTagsBinder = new MoreTagsButtonViewBinder(this);
        questionBinder = new QuestionTagViewBinder(this);
        explorationBinder = new ExplorationTagViewBinder(this);

        // Span sizes divide the six columns: category chips and answers take 2 (three per row),
        // questions take 3 (two per row), and the toggle takes all 6.
        GridLayoutManager glm = new GridLayoutManager(context, 6);
        glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Object obj = items.get(position);
                if(obj instanceof TagModel) {
                    return 2;
                } else if(obj instanceof  MoreTagsButtonModel) {
                    return 6;
                } else if(obj instanceof TagExplorationModel) {
                    TagExplorationModel model = (TagExplorationModel)obj;
                    // This test must match the ClassLinker below, which uses the same condition to
                    // pick the question binder or the answer binder.
                    if(model.getTags() != null && model.getTags().size() > 0) {
                        return 3;
                    } else {
                        return 2;
                    }
                }
                return 1;
            }
        });

        list.setLayoutManager(glm);

        SpaceItemDecoration sid = new SpaceItemDecoration(context, R.dimen.normal_space);
        list.addItemDecoration(sid);

        adapter = new MultiTypeAdapter();
        adapter.register(TagModel.class, categoryBinder);
        adapter.register(MoreTagsButtonModel.class, moreTagsBinder);
        adapter.register(TagExplorationModel.class)
                .to(questionBinder, explorationBinder)
                .withClassLinker(new ClassLinker<TagExplorationModel>() {
                    @Override
                    public Class<? extends ItemViewBinder<TagExplorationModel, ?>> index(int p, TagExplorationModel data) {
                        // An exploration with child tags is a question and goes to
                        // QuestionTagViewBinder; one without child tags is an answer for
                        // ExplorationTagViewBinder.
                        if(data.getTags() != null && data.getTags().size() > 0) {
                            return QuestionTagViewBinder.class;
                        }
                        return ExplorationTagViewBinder.class;
                    }
                });

        list.setAdapter(adapter);
        // The grid starts empty; refresh fills it.
        items = new Items();
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * With no questions, refresh lists the tags and the toggle alone, as onToggle does.
     */
    public void refresh(List<String> selectedTagIds) {
        // restoreSelection splits the ids into the category and answer fields, and the binders
        // below receive those fields, not the raw list.
        selectedTagIds = TextFormatter.safeList(selectedTagIds);
        restoreSelection(selectedTagIds);

        items = new Items();
        items.addAll(tags);
        items.add(createMoreTagsButton());
        items.addAll(explorations);
        // restoreSelection must run first, because it picks selectedExploration.
        items.addAll(selectedExploration.getTags());

        categoryBinder.setSelectedTagIds(this.selectedTagIds);
        moreTagsBinder.setExpanded(this.exploring);

        questionBinder.setSelectedTagId(selectedExploration.getId());
        questionBinder.setTagButtonVisible(this.exploring);

        explorationBinder.setExpanded(this.exploring);
        // Binders get copies of the answer ids, so later edits here reach them only through
        // another setSelectedIds call.
        explorationBinder.setSelectedIds(new ArrayList<>(selectedExplorationIds));

        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Example: with ids ["5","99"], where 5 is a category and 99 is an answer under the second
     * question, selectedTagIds becomes ["5"], selectedExplorationIds becomes ["99"], exploring
     * becomes true and the second question is selected. Ids that match neither are dropped.
     */
    private void restoreSelection(List<String> selectedTagIds) {
        selectedTagIds = TextFormatter.safeList(selectedTagIds);

        this.selectedTagIds.clear();
        this.selectedExplorationIds.clear();
        this.selectedTagName = "";

        // Every matching category is kept, and the name of the last match becomes selectedTagName.
        for(TagModel model : tags) {
            if(selectedTagIds.contains(model.getId())) {
                this.selectedTagIds.add(model.getId());
                this.selectedTagName = model.getName();
            }
        }

        int selectedIndex = -1, index = -1;
        for(TagExplorationModel model : explorations) {
            index ++;

            for(TagExplorationModel tagModel : model.getTags()) {
                if(selectedTagIds.contains(tagModel.id)) {
                    // Only the first matching answer across all questions is kept: the break stops
                    // scanning that question, and the selectedIndex check skips every later one.
                    if(!TextUtils.isEmpty(tagModel.id) && selectedIndex == -1) {
                        selectedIndex = index;
                        this.selectedExplorationName = tagModel.getName();
                        this.selectedExplorationIds.add(tagModel.id);
                        break;
                    }
                }
            }
        }

        // Without a matching answer, the first question is shown collapsed, or an empty model when
        // there are no questions.
        this.exploring = (selectedIndex > -1);
        this.selectedExploration = (selectedIndex > -1) ? explorations.get(selectedIndex)
                : explorations.isEmpty() ? new TagExplorationModel() : explorations.get(0);
    }

    /**
     * A new instance is built on each call; selection code compares by its id, all_tag, not by
     * instance.
     */
    private TagModel createAllTag() {
        TagModel ts = new TagModel();
        ts.setId("all_tag");
        ts.setName("全部");
        return ts;
    }

    private MoreTagsButtonModel createMoreTagsButton() {
        return new MoreTagsButtonModel();
    }

    /**
     * Single choice: tapping all_tag or an unselected chip makes it the only selection, while
     * tapping the chip already selected falls back to all_tag. Example: with ["5"], tapping 5
     * gives ["all_tag"] and tapping 7 gives ["7"].
     */
    private void selectTag(TagModel model) {
        if(model == null) { return; }
        if(model.getId().equals("all_tag") || !selectedTagIds.contains(model.getId())) {
        } else {
            selectedTagIds.remove(model.getId());
            model = createAllTag();
        }

        selectedTagIds.clear();
        selectedTagIds.add(model.getId());
        selectedTagName = model.getName();

        categoryBinder.setSelectedTagIds(selectedTagIds);
        adapter.notifyDataSetChanged();
    }

    /**
     * Switches the answer rows to the tapped question without touching exploring or the chosen
     * answer.
     */
    private void showExploration(TagExplorationModel model) {
        if(model == null) { return; }
        selectedExploration = model;
        questionBinder.setSelectedTagId(model.getId());

        items = new Items();
        items.addAll(tags);
        items.add(createMoreTagsButton());
        items.addAll(explorations);
        items.addAll(model.getTags());

        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Also sets selectedTitle as a side effect, so onClick must call this before reading the
     * title. Example: category 5 named Cafe plus answer 99 named Quiet while exploring gives
     * ["5","99"] with the title Quiet. all_tag alone gives an empty list with the all tag's name
     * as the title.
     */
    private List<String> getSelectedTagIds() {
        List<String> tagIds = new ArrayList<>();

        if(selectedTagIds != null && selectedTagIds.size() > 0) {
            tagIds = new ArrayList<>(selectedTagIds);
        }
        if(tagIds.contains("all_tag")) {
            tagIds.remove("all_tag");
        }

        selectedTitle = TextUtils.isEmpty(selectedTagName) ? "全部" : selectedTagName;
        // Answers count only while exploring; a chosen answer adds nothing when the toggle is off.
        if(exploring && selectedExplorationIds != null && selectedExplorationIds.size() > 0) {
            tagIds.addAll(selectedExplorationIds);
            selectedTitle = selectedExplorationName;
        }

        tagIds = TextFormatter.safeList(tagIds);
        return tagIds;
    }

    @Override
    public void onClick(DialogPlus dialog, View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                dialog.dismiss();
                break;
            case  R.id.btnStartFilter:
                // With no listener, the start button does nothing and the dialog stays open.
                if(listener != null) {
                    List<String> tagIds = getSelectedTagIds();
                    listener.onFilterApplied(selectedTitle, tagIds);
                    dialog.dismiss();
                }
                break;
        }
    }

    @Override
    public void onTagSelected(TagModel tag) {
        selectTag(tag);
    }

    @Override
    public void onToggle(boolean isOn) {
        // Turning the toggle off clears the chosen answer and returns to the first question, so a
        // hidden answer cannot be applied.
        if(!isOn) {
            selectedExplorationName = "";
            selectedExplorationIds.clear();
            if(explorations.size() > 0){
                selectedExploration = explorations.get(0);
                questionBinder.setSelectedTagId(selectedExploration.getId());
                showExploration(selectedExploration);
            } else {
                selectedExploration = new TagExplorationModel();
                questionBinder.setSelectedTagId("");
            }
            explorationBinder.setSelectedIds(new ArrayList<>());
        }

        // The binders read these flags only while binding, so the notifyDataSetChanged below is
        // what makes them take effect.
        exploring = isOn;
        moreTagsBinder.setExpanded(isOn);
        questionBinder.setTagButtonVisible(isOn);
        explorationBinder.setExpanded(isOn);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onTagSelected(TagExplorationModel questionTag) {
        showExploration(questionTag);
    }

    @Override
    public void onExplorationToggled(TagExplorationModel model) {
        // At most one answer is chosen: tapping the chosen answer clears it, and tapping another
        // replaces it.
        if(selectedExplorationIds.contains(model.getId())) {
            selectedExplorationIds.remove(model.getId());
            selectedExplorationName = "";
        } else {
            selectedExplorationName = model.getName();
            selectedExplorationIds.clear();
            selectedExplorationIds.add(model.getId());
        }
        explorationBinder.setSelectedIds(new ArrayList<>(selectedExplorationIds));
        adapter.notifyDataSetChanged();
    }
}
