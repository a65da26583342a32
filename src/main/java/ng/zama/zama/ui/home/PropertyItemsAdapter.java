/*
 * Renders Property objects as rows in a RecyclerView. It fills text fields, loads the main picture
 * and owner avatar with Picasso, and forwards row, owner and heart clicks to a
 * PropertyActionListener. setItems replaces the whole list and redraws every row. The Context
 * captured when a holder is created is later used by bind to read the rent and sale strings, so a
 * holder must be created before any bind. Every branch in bind sets or resets its views, so a
 * recycled row never keeps data from the property it showed before.
 */
package ng.zama.zama.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import ng.zama.zama.R;
import ng.zama.zama.data.dto.Property;
import ng.zama.zama.common.ResponseUtils;
import ng.zama.zama.widget.CircleTransform;

public class PropertyItemsAdapter extends RecyclerView.Adapter<PropertyItemsAdapter.ItemsViewHolder>{

    /**
     * Starts empty, so the adapter reports zero rows until setItems is called.
     */
    private List<Property> items = new ArrayList<>();
    private Context context;
    private final PropertyActionListener listener;
    private Picasso imageLoader;

    public PropertyItemsAdapter(PropertyActionListener listener, Picasso imageLoader) {
        this.listener = listener;
        this.imageLoader = imageLoader;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so with stable ids enabled the row at index 2 has id 2
        // whatever property it shows.
        return position;
    }

    @Override
    public PropertyItemsAdapter.ItemsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Context is stored for bind, which needs it to read strings.
        context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_featured_property, parent, false);
        return new ItemsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemsViewHolder holder, int position) {
        // Binding reads the current items list by position, so it shows whatever list setItems
        // last stored.
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<Property> items) {
        // The list is kept by reference, not copied. When the view model changes the same list and
        // sets it again, notifyDataSetChanged redraws all rows.
        this.items = items;
        notifyDataSetChanged();
    }

    class ItemsViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the same view as the inherited itemView field and is used to set the whole-row
         * click listener.
         */
        View itemView;

        @BindView(R.id.property_address)
        TextView address;

        @BindView(R.id.tv_property_title)
        TextView title;

        @BindView(R.id.property_cost)
        TextView cost;

        @BindView(R.id.property_price_sqm)
        TextView pricePerSqm;

        @BindView(R.id.property_land_area)
        TextView landArea;

        @BindView(R.id.property_baths)
        TextView baths;

        @BindView(R.id.property_bedrooms)
        TextView rooms;

        @BindView(R.id.property_ownner_name)
        TextView ownerName;

        @BindView(R.id.tv_property_purpose)
        TextView propertyPurpose;

        @BindView(R.id.property_owner_picture)
        ImageView ownerPicture;

        @BindView(R.id.property_picture)
        ImageView picture;

        @BindView(R.id.progress_bar_image_loading)
        View imageLoadingIndicator;

        @BindView(R.id.save_property)
        ImageButton saveProperty;


        ItemsViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // Fills the annotated fields through ItemsViewHolder_ViewBinding, so they are usable
            // in bind.
            ButterKnife.bind(this, itemView);

        }

        /**
         * The View argument is not used. Each handler only forwards the bound property to the
         * listener.
         */
        private void onPropertyClick(Property property, View view) {
            listener.onPropertyClick(property);
        }

        private void onOwnerPictureClick(Property property, View view) {
            listener.onOwnerClick(property);
        }

        private void onOwnerNameClick(Property property, View view) {
            listener.onOwnerClick(property);
        }

        /**
         * The position forwarded here is the one captured at the last bind of this row.
         */
        private void onFavoriteButtonClick(Property property, int position, View view) {
            listener.onFavoriteClick(property, position);
        }

        void bind(int position) {

            // Numeric fields are turned into text with String.valueOf, so a floor size of 120
            // shows as "120".
            Property property = items.get(position);
            address.setText(property.getAddress());
            title.setText(property.title);
            landArea.setText(String.valueOf(property.floorSize));
            baths.setText(String.valueOf(property.bathroomNo));
            rooms.setText(String.valueOf(property.bedroomNo));

            // Price per square metre appears only for commercial properties with a positive value,
            // shown as the formatted price wrapped in "(" and "/sqm)". Any other property gets an
            // empty string, which also clears text left by a recycled row.
            if (property.isCommercial() && property.pricePerSqm > 0) {
                String pricePerSqmText = "("
                        + ResponseUtils.formatCurrencyWithCode(property.pricePerSqm, property.currency)
                        + "/sqm)";
                pricePerSqm.setText(pricePerSqmText);
            } else {
                pricePerSqm.setText("");
            }

            cost.setText(ResponseUtils.formatCurrencyWithCode(property.price, property.currency));
            // isForRent picks the "for rent" string, and every other property shows "for sale".
            String purposeText = property.isForRent()? context.getString(R.string.for_rent) :
                    context.getString(R.string.for_sale);
            propertyPurpose.setText(purposeText);

            // Only the first picture is loaded. With no pictures, a recycled row's picture is
            // replaced by the placeholder.
            if (property.propertyPictures != null && property.propertyPictures.size() > 0) {
                // The spinner is shown before the request starts and hidden by the callback,
                // whether the load succeeds or fails.
                imageLoadingIndicator.setVisibility(View.VISIBLE);
                // The loading indicator is hidden once loading ends, whether it worked or not
                imageLoader.load(property.propertyPictures.get(0).path)
                        .fit()
                        .centerCrop()
                        .error(R.drawable.photo_not_available)
                        .into(picture, new Callback() {
                            @Override
                            public void onSuccess() {
                                imageLoadingIndicator.setVisibility(View.INVISIBLE);
                            }

                            @Override
                            public void onError() {
                                imageLoadingIndicator.setVisibility(View.INVISIBLE);
                            }
                        });
            } else {
                // Any pending load for this ImageView is cancelled first, so a late result for the
                // row's old property cannot overwrite the placeholder.
                imageLoader.cancelRequest(picture);
                imageLoadingIndicator.setVisibility(View.INVISIBLE);
                picture.setImageResource(R.drawable.photo_not_available);
            }

            // Without a user, the owner name and picture are cleared.
            if (property.user != null) {
                ownerName.setText(property.user.getName());
                // The avatar is cropped into a circle. A placeholder shows while it loads, and the
                // not-available photo shows on error.
                imageLoader.load(property.user.pictureUrl)
                        .fit()
                        .centerCrop()
                        .transform(new CircleTransform())
                        .placeholder(R.drawable.user_placeholder)
                        .error(R.drawable.photo_not_available)
                        .into(ownerPicture);
            } else {
                ownerName.setText("");
                // The pending avatar load is cancelled before the placeholder is set, for the same
                // reason as the main picture.
                imageLoader.cancelRequest(ownerPicture);
                ownerPicture.setImageResource(R.drawable.user_placeholder);
            }
            // A red heart marks a favorite, and a white heart marks a non-favorite.
            saveProperty.setImageResource(property.isFavorite?
                    R.drawable.ic_favorite_red_24dp : R.drawable.ic_favorite_white_24dp);

            // The listeners are recreated on every bind so that they capture this row's current
            // property and position.
            itemView.setOnClickListener(view -> onPropertyClick(property, view));
            saveProperty.setOnClickListener(view -> onFavoriteButtonClick(property, position, view));
            ownerPicture.setOnClickListener(view->onOwnerPictureClick(property, view));
            ownerName.setOnClickListener(view->onOwnerNameClick(property, view));
        }
    }

    /**
     * The hosting screen implements these callbacks. This adapter only forwards clicks and does
     * not change its own data.
     */
    public interface PropertyActionListener {
        void onPropertyClick(Property property);
        void onFavoriteClick(Property property, int position);
        void onOwnerClick(Property property);
    }


}
