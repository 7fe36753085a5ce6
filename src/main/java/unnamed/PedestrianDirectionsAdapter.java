/*
 * Adapts a pedestrian route to an expandable list in which each route part is one group row and no
 * group has children. When hasStartPoint is true, the groups are shifted by one, and an extra
 * start row and end row surround the parts. Every view is inflated fresh rather than recycled.
 * Text and icons are resolved at runtime by building resource names from the part's lower-cased
 * fields and passing them to Resources.getIdentifier. getGroupView fills in the direction, the
 * instruction, the distance, warning and caution icons, the route type icon and an opening-hours
 * button. It then paints the highlight or selection background last.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import gis.android.map.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class PedestrianDirectionsAdapter extends BaseExpandableListAdapter {
    public final Context context;
    public final PedestrianRoute route;
    /**
     * The default of -2 never matches, because the check compares against groupPosition - 1, which
     * is at least -1. Null disables highlighting as well.
     */
    public Integer highlightedChild = -2;
    /**
     * ARGB int applied as the row background for the highlighted part.
     */
    public final int highlightColor = 838860900;
    /**
     * ARGB int applied as the row background for selectedGroup; it is set after the highlight, so
     * it wins when both match.
     */
    public final int selectedColor = 2143865032;
    public boolean hasStartPoint = true;
    /**
     * -1 means no group is selected.
     */
    public int selectedGroup = -1;

    public PedestrianDirectionsAdapter(Context context, PedestrianRoute route) {
        this.context = context;
        this.route = route;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Lower-cases roadType with Locale.ROOT and resolves the drawable "ic_pedestrian_" plus the
     * mapped name, so "Stair" becomes ic_pedestrian_stair. Returns -1 when roadType is null or not
     * a key in the map. Resources.getIdentifier itself returns 0 when no such drawable exists.
     */
    public final int getRouteTypeIconRes(OpeningHoursHolder pedestrianRoutePart) {
        LinkedHashMap iconNames = new LinkedHashMap();
        iconNames.put("road", "road");
        iconNames.put("bridge", "bridge");
        iconNames.put("indoor", "indoor");
        iconNames.put("subway", "subway");
        iconNames.put("escalu", "escalu");
        iconNames.put("escald", "escald");
        iconNames.put("escalb", "escalb");
        iconNames.put("lift", "lift");
        iconNames.put("ramp", "ramp");
        iconNames.put("stair", "stair");
        iconNames.put("", "");
        iconNames.put("", "");
        iconNames.put("", "");
        iconNames.put("", "");
        String roadType = pedestrianRoutePart.roadType;
        if (roadType != null) {
            Locale locale = Locale.ROOT;
            String roadTypeKey = roadType.toLowerCase(locale);
            if (iconNames.containsKey(roadTypeKey)) {
                Context context = this.context;
                Resources resources = context != null ? context.getResources() : null;
                return resources.getIdentifier("ic_pedestrian_".concat((String) iconNames.get(roadTypeKey)), "drawable", context != null ? context.getPackageName() : null);
            }
        }
        return -1;
    }

    @Override
    public final int getGroupCount() {
        // With a start point, 3 parts give 5 groups: 0 is the start, 1 to 3 are the parts, and 4
        // is the end.
        PedestrianRoute pedestrianRoute = this.route;
        if (this.hasStartPoint) {
            return pedestrianRoute.parts.size() + 2;
        }
        return pedestrianRoute.parts.size();
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        return 0;
    }

    /**
     * Ignores childPosition and maps the group straight to a part. With a start point, the start
     * and end groups fall outside parts and would throw on get.
     */
    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        PedestrianRoute pedestrianRoute = this.route;
        if (this.hasStartPoint) {
            return pedestrianRoute.parts.get(groupPosition - 1);
        }
        return pedestrianRoute.parts.get(groupPosition);
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return (long) groupPosition;
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return (long) childPosition;
    }

    @Override
    public final Object getGroup(int groupPosition) {
        PedestrianRoute pedestrianRoute = this.route;
        // Unlike getChild, out-of-range indices give null, so the start row (index -1) and the end
        // row (index parts.size()) are handled without throwing.
        List parts = pedestrianRoute.parts;
        // With a start point, the first and last groups are the start and end and have no part.
        return CollectionsKt.getOrNull(parts, this.hasStartPoint ? groupPosition - 1 : groupPosition);
    }

    /**
     * Shows a part's road type label from the string "td_pedestraian_road_type_" plus the
     * lower-cased roadType. It also shows the route type icon, or hides the icon when
     * getRouteTypeIconRes returns -1. roadType must be non-null here, and convertView and parent
     * are not used.
     */
    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Context context = this.context;
        Object systemService = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = ((LayoutInflater) systemService).inflate(R.layout.pedestrian_description_item, null, false);
        TextView routeTypeText = (TextView) itemView.findViewById(R.id.route_type);
        ImageView routeTypeIcon = (ImageView) itemView.findViewById(R.id.route_type_icon);
        OpeningHoursHolder pedestrianRoutePart = this.hasStartPoint ? (OpeningHoursHolder) this.route.parts.get(groupPosition - 1) : (OpeningHoursHolder) this.route.parts.get(groupPosition);
        Resources resources = context != null ? context.getResources() : null;
        Locale locale = Locale.ROOT;
        String roadType = pedestrianRoutePart.roadType;
        String roadTypeKey = roadType.toLowerCase(locale);
        String name = "td_pedestraian_road_type_".concat(roadTypeKey);
        routeTypeText.setText(resources.getString(resources.getIdentifier(name, "string", context != null ? context.getPackageName() : null)));
        int iconRes = getRouteTypeIconRes(pedestrianRoutePart);
        if (iconRes != -1) {
            routeTypeIcon.setImageResource(iconRes);
        } else {
            routeTypeIcon.setVisibility(View.GONE);
        }
        return itemView;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Object systemService;
        Context context = this.context;
        if (context != null) {
            systemService = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        } else {
            systemService = null;
        }
        // The inflater is kept in a local because the opening-hours click listener also receives
        // it.
        LayoutInflater layoutInflater = (LayoutInflater) systemService;
        View itemView = layoutInflater.inflate(R.layout.pedestrian_item, null, false);
        LinearLayout attentionPanel = (LinearLayout) itemView.findViewById(R.id.attention_panel);
        ImageView directionIcon = (ImageView) itemView.findViewById(R.id.direction_icon);
        TextView directionText = (TextView) itemView.findViewById(R.id.direction_text);
        TextView instructionText = (TextView) itemView.findViewById(R.id.instruction);
        TextView distanceText = (TextView) itemView.findViewById(R.id.distance_text);
        Button openingHoursButton = (Button) itemView.findViewById(R.id.opening_hours_btn);
        View instructionPanel = itemView.findViewById(R.id.instruction_panel);
        PedestrianRoute pedestrianRoute = this.route;
        // With a start point, the first and last groups show the route's start and end
        if (this.hasStartPoint && (groupPosition == 0 || groupPosition == getGroupCount() - 1)) {
            directionIcon.setVisibility(View.VISIBLE);
            directionText.setVisibility(View.VISIBLE);
            instructionText.setVisibility(View.GONE);
            instructionPanel.setVisibility(View.GONE);
            // Two separate checks are safe because a start-point list always has at least 2
            // groups, so 0 and the last index never coincide.
            if (groupPosition == 0) {
                directionText.setText(Html.fromHtml(pedestrianRoute != null ? pedestrianRoute.startText : null, Html.FROM_HTML_MODE_COMPACT));
                directionIcon.setImageDrawable(context.getDrawable(R.drawable.startpoint_ns));
            }
            if (groupPosition == getGroupCount() - 1) {
                directionText.setText(Html.fromHtml(pedestrianRoute != null ? pedestrianRoute.endText : null, Html.FROM_HTML_MODE_COMPACT));
                directionIcon.setImageDrawable(context.getDrawable(R.drawable.endpoint_ns));
            }
            // Tint is cleared so the start and end drawables keep their own colours, while part
            // rows are tinted with theme_map_bg.
            directionIcon.setImageTintList(null);
        } else {
            Object item = this.hasStartPoint ? pedestrianRoute.parts.get(groupPosition - 1) : pedestrianRoute.parts.get(groupPosition);
            OpeningHoursHolder pedestrianRoutePart = (OpeningHoursHolder) item;
            ArrayList<PedestrianWarning> itemsWithIcons = pedestrianRoutePart.warnings;
            ArrayList<PedestrianWarning> cautionItems = pedestrianRoutePart.cautions;
            String instruction = pedestrianRoutePart.instruction;
            if (instruction != null) {
                // The "<NULL>" placeholder is replaced with the localized road type name and
                // written back into the part. Later rebinds of the same row therefore find no
                // placeholder and skip the lookup.
                if (StringsKt.contains(instruction, "<NULL>", false)) {
                    Resources resources = context.getResources();
                    String roadType = pedestrianRoutePart.roadType;
                    Locale locale = Locale.ROOT;
                    String roadTypeKey = roadType.toLowerCase(locale);
                    String roadTypeName = resources.getString(resources.getIdentifier("td_pedestraian_road_type_".concat(roadTypeKey), "string", context.getPackageName()));
                    String currentInstruction = pedestrianRoutePart.instruction;
                    pedestrianRoutePart.instruction = currentInstruction.replace("<NULL>", roadTypeName);
                }
            }
            Resources resources = context.getResources();
            String pedestrianDir = pedestrianRoutePart.pedestrianDir;
            // One lower-cased key names both resources: "Left" resolves the string
            // td_pedestrian_direction_left and the drawable ic_pedestrian_left.
            if (pedestrianDir != null) {
                Locale locale = Locale.ROOT;
                String directionKey = pedestrianDir.toLowerCase(locale);
                int identifier = resources.getIdentifier("td_pedestrian_direction_".concat(directionKey), "string", context.getPackageName());
                directionText.setText(resources.getString(identifier));
                String iconDir = directionKey;
                directionIcon.setImageResource(resources.getIdentifier("ic_pedestrian_".concat(iconDir), "drawable", context.getPackageName()));
                directionIcon.setImageTintList(ColorStateList.valueOf(context.getColor(R.color.theme_map_bg)));
            }
            instructionText.setText(pedestrianRoutePart.instruction);
            Double dist = pedestrianRoutePart.dist;
            // dist is unboxed here, so it must be non-null. A distance of 0 or less leaves
            // distanceText as inflated.
            if (dist > 0.0) {
                Double distance = pedestrianRoutePart.dist;
                distanceText.setText(DistanceFormatter.format(distance.doubleValue(), context, 2));
            }
            // The attention panel is shown only when there is a warning, a caution, or
            // attentionText that is not blank after trimming.
            if (itemsWithIcons.size() > 0 || cautionItems.size() > 0 || (pedestrianRoutePart.attentionText != null && StringsKt.trim((CharSequence) pedestrianRoutePart.attentionText).toString().length() != 0)) {
                // Whitespace-only attentionText adds no text view, though icons may still be added
                // below.
                if (pedestrianRoutePart.attentionText != null && StringsKt.trim((CharSequence) pedestrianRoutePart.attentionText).toString().length() != 0) {
                    TextView attentionView = new TextView(context);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.weight = 0.9f;
                    attentionView.setLayoutParams(layoutParams);
                    attentionView.setPadding(0, 0, 20, 0);
                    attentionView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    attentionView.setVisibility(View.VISIBLE);
                    if (itemsWithIcons.size() > cautionItems.size()) {
                        resources.getString(R.string.td_pedestrian_attention_warning);
                        attentionView.setTextColor(-6737101);
                    } else {
                        resources.getString(R.string.td_pedestrian_attention_cation);
                        attentionView.setTextColor(-735444);
                    }
                    attentionView.setTextColor(-6737101);
                    attentionView.setText(pedestrianRoutePart.attentionText);
                    attentionPanel.addView(attentionView);
                }
                // Warnings come first, then cautions, one icon each. Both pass "", which makes
                // createWarningIcon use the "ic_caution_warning_" prefix.
                for (PedestrianWarning warning : itemsWithIcons) {
                    attentionPanel.addView(createWarningIcon(warning, ""));
                }
                for (PedestrianWarning caution : cautionItems) {
                    attentionPanel.addView(createWarningIcon(caution, ""));
                }
                attentionPanel.setVisibility(View.VISIBLE);
            }
            // The icon is only made visible when resolved; otherwise the visibility from the
            // layout stays.
            ImageView routeTypeIcon = (ImageView) itemView.findViewById(R.id.route_type_icon);
            int iconRes = getRouteTypeIconRes(pedestrianRoutePart);
            if (iconRes != -1) {
                routeTypeIcon.setImageResource(iconRes);
                routeTypeIcon.setVisibility(View.VISIBLE);
            }
            Map openingHours = pedestrianRoutePart.openingHours;
            // The button appears only for a non-empty opening-hours map, and its listener gets
            // this adapter, the inflater and the part.
            if (openingHours != null && openingHours.size() > 0) {
                openingHoursButton.setVisibility(View.VISIBLE);
                openingHoursButton.setOnClickListener(new OpeningHoursClickListener(this, layoutInflater, pedestrianRoutePart));
            }
        }
        Integer highlighted = this.highlightedChild;
        // highlightedChild is compared with groupPosition - 1, so a value of 0 highlights group 1,
        // the first part in start-point numbering.
        if (highlighted != null && groupPosition - 1 == highlighted.intValue()) {
            itemView.setBackgroundColor(this.highlightColor);
        }
        if (this.selectedGroup != -1 && groupPosition == this.selectedGroup) {
            itemView.setBackgroundColor(this.selectedColor);
        }
        return itemView;
    }

    /**
     * Builds the drawable name "ic_caution_warning_" plus warningType when str is "", else
     * "ic_warning_" plus warningType. context must be non-null, since otherwise identifier stays
     * null and is unboxed by setImageResource.
     */
    public final ImageView createWarningIcon(PedestrianWarning pedestrianWarning, String str) {
        String iconName = ("".equals(str) ? "ic_caution_warning_" : "ic_warning_").concat(pedestrianWarning.warningType);
        Context context = this.context;
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Resources resources = context == null ? null : context.getResources();
        Integer identifier = null;
        if (resources != null) {
            identifier = resources.getIdentifier(iconName, "drawable", context != null ? context.getPackageName() : null);
        }
        imageView.setImageResource(identifier);
        return imageView;
    }
}
