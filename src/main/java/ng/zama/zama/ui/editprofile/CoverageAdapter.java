/*
 * Shows a list of cities in a RecyclerView, one row per City with its name and a delete button.
 * setCities replaces the list and redraws every row. onCreateViewHolder inflates a row and
 * ButterKnife binds its views, and onBindViewHolder fills the row from the cities list. A delete
 * tap only reports the row position to the ItemDeleteListener given at construction; the adapter
 * removes nothing itself.
 */
package ng.zama.zama.ui.editprofile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ng.zama.zama.R;
import ng.zama.zama.data.dto.City;

public class CoverageAdapter extends RecyclerView.Adapter{
    List<City> cities = new ArrayList<>();
    ItemDeleteListener listener;

    public CoverageAdapter(ItemDeleteListener listener){
        this.listener = listener;
    }


    public CoverageViewHolder createCoverageViewHolder(ViewGroup parent, int viewType){
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View itemView = inflater.inflate(R.layout.list_item_coverage, parent, false);
        return new CoverageAdapter.CoverageViewHolder(itemView);
    }

    public void bind(CoverageViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bind((CoverageViewHolder) holder,position);
    }

    /**
     * The given list is kept as is, so the caller and the adapter share one list.
     */
    public void setCities(List<City> cities){
        this.cities = cities;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCoverageViewHolder(parent,viewType);
    }

    class CoverageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.btn_delete)
        Button deletButton;

        @BindView(R.id.tv_city_name)
        TextView city;

        public CoverageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        private void onDeleteClicked(final int position, View view) {
            listener.onItemDeleted(position);
        }

        public void bind(final int position) {
            City city = cities.get(position);
            this.city.setText(city.name);
            // Cities marked as existing coverage hide the delete button, so they cannot be removed
            // from this list. INVISIBLE still keeps the button's space in the row.
            if(city.existingCoverage) {
                deletButton.setVisibility(View.INVISIBLE);
            } else {
                deletButton.setVisibility(View.VISIBLE);
            }
            // The listener is set again on each bind because holders are reused for other rows. It
            // captures the position at bind time.
            deletButton.setOnClickListener(view -> onDeleteClicked(position,view));

        }



    }
    interface ItemDeleteListener{
        void onItemDeleted(int position);
    }
}
