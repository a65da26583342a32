/*
 * Displays a list of properties as rows with a title, an address, a creation date, a circular
 * banner image, and edit and delete buttons. The hosting fragment supplies the image loader and an
 * action listener, and replaces the whole list through setListings. Row taps, edit taps and delete
 * taps go back to it through the listener's three callbacks. Rows hide the edit button for sold
 * properties. The adapter extends the raw RecyclerView.Adapter type, so the cast in
 * onBindViewHolder depends on onCreateViewHolder returning MyListingViewHolder.
 */
package ng.zama.zama.ui.mylistings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ng.zama.zama.R;
import ng.zama.zama.common.DateUtils;
import ng.zama.zama.common.StringUtils;
import ng.zama.zama.data.dto.Property;
import ng.zama.zama.data.model.PropertyAvailabilityStatus;
import ng.zama.zama.widget.CircleTransform;

public class MyListingAdapter extends RecyclerView.Adapter {

  /**
   * Starts empty, so getItemCount returns 0 until the first setListings.
   */
  private List<Property> listings = new ArrayList<>();
  private final MyListingActionListener listener;
  private final Picasso imageLoader;

  public MyListingAdapter(Picasso imageLoader, MyListingActionListener listener) {
    this.listener = listener;
    this.imageLoader = imageLoader;
  }

  public MyListingViewHolder createHolder(ViewGroup parent, int viewType) {

    final View view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_properties, parent, false);

    return new MyListingViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindHolder((MyListingViewHolder) holder, position);
  }

  /**
   * Keeps the given list itself and redraws every row. The list must not be null, since
   * getItemCount calls size on it.
   */
  public void setListings(List<Property> listings) {
    this.listings = listings;
    notifyDataSetChanged();
  }

  public void bindHolder(MyListingViewHolder holder, int position) {
    holder.bind(listings.get(position));
  }

  @Override
  public int getItemCount() {
    return listings.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    return createHolder(viewGroup, viewType);
  }

  /**
   * Implemented by each listings tab; which callbacks do anything depends on the tab.
   */
  public interface MyListingActionListener {

    void onViewDetails(Property property);

    void onEdit(Property property);

    void onDelete(Property property);
  }

  class MyListingViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_property_title)
    TextView propertyTitle;

    @BindView(R.id.property_picture)
    ImageView propertyPicture;

    @BindView(R.id.tv_property_address)
    TextView propertyAddress;

    @BindView(R.id.tv_property_date)
    TextView propertyDate;

    @BindView(R.id.btn_edit)
    ImageButton editButton;

    @BindView(R.id.btn_delete)
    ImageButton deleteButton;

    MyListingViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    /**
     * Every view is set on each call, including the reset branches, because a holder is reused for
     * other properties.
     */
    void bind(Property property) {

      if (!StringUtils.isNullOrEmpty(property.title)) {
        propertyTitle.setText(property.title);
      } else {
        // recycled holders may still show the title of the listing they held before
        propertyTitle.setText(null);
      }

      // A null second line becomes empty text. For example, lines "12 Main St" and null give "12
      // Main St " with a trailing space.
      final String addressLine2 = property.addressLine2 != null ? property.addressLine2 : "";
      propertyAddress.setText(
          String.format(Locale.ENGLISH, "%s %s", property.addressLine1, addressLine2));

      propertyDate.setText(DateUtils.formatDashedDate(DateUtils.parseDate(property.createdAt)));

      // The banner is the listing's bannerUrl if set, else the first picture's path, else null.
      String propertyBannerUrl = null;

      if (!StringUtils.isNullOrEmpty(property.bannerUrl)) {
        propertyBannerUrl = property.bannerUrl;
      } else if (property.propertyPictures != null && property.propertyPictures.size() > 0) {
        propertyBannerUrl = property.propertyPictures.get(0).path;
      }

      if (PropertyAvailabilityStatus.typeFromVal(property.availabilityStatus)
          == PropertyAvailabilityStatus.SOLD) {
        editButton.setVisibility(View.INVISIBLE);
      } else {
        // recycled holders may still carry the hidden state of a sold listing
        editButton.setVisibility(View.VISIBLE);
      }

      imageLoader
          .load(propertyBannerUrl)
          .fit()
          .centerCrop()
          .transform(new CircleTransform())
          .error(R.drawable.photo_not_available)
          .into(propertyPicture);

      // Listeners are reattached on every bind, so each click passes the property shown now rather
      // than one the holder showed before.
      itemView.setOnClickListener(v -> onItemClick(property, v));
      editButton.setOnClickListener(v -> onEditClick(property, v));
      deleteButton.setOnClickListener(v -> onDeleteClick(property, v));
    }

    private void onItemClick(Property property, View v) {
      listener.onViewDetails(property);
    }

    private void onEditClick(Property property, View v) {
      listener.onEdit(property);
    }

    private void onDeleteClick(Property property, View v) {
      listener.onDelete(property);
    }
  }
}
