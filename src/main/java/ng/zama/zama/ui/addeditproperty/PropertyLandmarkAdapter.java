/*
 * Displays a mutable list of nearby landmarks in a RecyclerView, one inflated row per entry with
 * name, type, optional distance and a delete button. setLandmarks swaps in the caller's list, and
 * addLandmark and removeLandmark edit it. Each of these changes redraws the whole list with
 * notifyDataSetChanged. getLandmarks returns the live list rather than a copy, so callers see and
 * share every edit.
 */
package ng.zama.zama.ui.addeditproperty;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ng.zama.zama.R;
import ng.zama.zama.data.dto.NearbyLandmark;

public class PropertyLandmarkAdapter extends RecyclerView.Adapter<PropertyLandmarkAdapter.LandmarkViewHolder> {
  private List<NearbyLandmark> landmarks = new ArrayList<>();

  public List<NearbyLandmark> getLandmarks() {
    return landmarks;
  }

  @NonNull
  @Override
  public LandmarkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_landmarks, parent, false);
    return new LandmarkViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull LandmarkViewHolder holder, int position) {
    holder.bind(position);
  }

  @Override
  public int getItemCount() {
    return landmarks.size();
  }

  /**
   * Keeps the passed list itself, so later add and remove calls also change the caller's list; a
   * null list would throw in getItemCount.
   */
  void setLandmarks(List<NearbyLandmark> landmarks) {
    this.landmarks = landmarks;
    notifyDataSetChanged();
  }

  public void addLandmark(NearbyLandmark nearbyLandmark) {
    landmarks.add(nearbyLandmark);
    notifyDataSetChanged();
  }

  /**
   * An out-of-range position throws IndexOutOfBoundsException from List.remove.
   */
  public void removeLandmark(int position) {
    landmarks.remove(position);
    notifyDataSetChanged();
  }

  class LandmarkViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_place_name)
    TextView placeName;
    @BindView(R.id.tv_place_distance)
    TextView placeDistance;
    @BindView(R.id.tv_place_type)
    TextView placeType;
    @BindView(R.id.btn_delete)
    ImageButton deleteButton;

    LandmarkViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    private void onDeleteClicked(int position, View view) {
      removeLandmark(position);
    }

    void bind(int position) {
      NearbyLandmark landmark = landmarks.get(position);
      // Zero or negative distance leaves the distance text unset. A distance of 1.5 is shown as
      // "1.50Km", and the English locale keeps the decimal point as a dot.
      if (landmark.distance > 0) {
        placeDistance.setText(
            String.format(Locale.ENGLISH, "%.2fKm", landmark.distance));
      }
      placeName.setText(landmark.placeName);
      placeType.setText(landmark.placeType.name);
      // The lambda captures the position from bind time; notifyDataSetChanged after each removal
      // rebinds the rows so their captured positions are renewed.
      deleteButton.setOnClickListener((View view) -> onDeleteClicked(position, view));
    }
  }
}
