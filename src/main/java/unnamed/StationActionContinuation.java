/*
 * Bundles eight small coroutine actions into one suspend-lambda class and picks one by kind. The
 * actions are: supplying a media session's start items, loading, saving and publishing the station
 * collection, marking a station row ready, opening the add-station dialog (or a toast), handling
 * one station, and pinning a home-screen shortcut. invoke makes a copy through create, which casts
 * subject and argument to the types that kind expects, then runs invokeSuspend on the copy with
 * Unit. Each branch first checks the incoming result, then does its work at once without
 * suspending. Any throwable from a branch leaves unchanged, without being wrapped.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.media3.common.C;
import androidx.media3.session.MediaSession;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.SettableFuture;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import org.y20k.transistor.MainFragment;
import org.y20k.transistor.R;
import org.y20k.transistor.core.Collection;
import org.y20k.transistor.core.Station;
import org.y20k.transistor.dialogs.AddStationDialog$setupRecyclerView$layoutManager$1;

/**
 * Runs one of the bundled actions picked by kind; each run works on a fresh copy made by create,
 * so one instance can be started more than once.
 */
public final class StationActionContinuation extends SuspendLambdaBase implements Function2<Object, Object, Object> {

    // selects which of the bundled actions this instance runs
    public final byte kind;
    /**
     * Object the action works on; its type depends on kind, as cast in create and invokeSuspend: a
     * service, view holder, context, collection owner, station list or fragment.
     */
    public Object subject;
    /**
     * Second input to the action, read once per run; for kind 0 it is the future that receives the
     * start items.
     */
    public final Object argument;

    /**
     * Arity 2 passed to the base matches the two arguments of invoke; subject and argument are
     * stored uncast, so a wrong type only fails later, in create.
     */
    public StationActionContinuation(Object subject, Object argument, Continuation completion, byte kind) {
        super(2, completion);
        this.kind = kind;
        this.subject = subject;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Unit unit = Unit.INSTANCE;
        // Both casts throw ClassCastException if invoke is given anything but a scope and a
        // continuation.
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation continuation = (Continuation) completion;
        // Every kind builds a fresh copy, runs it at once and returns unit.
        switch (this.kind) {
            case 0:
                ((StationActionContinuation) create(continuation, coroutineScope)).invokeSuspend(unit);
                return unit;
            case 1:
                ((StationActionContinuation) create(continuation, coroutineScope)).invokeSuspend(unit);
                return unit;
            case 2:
                ((StationActionContinuation) create(continuation, coroutineScope)).invokeSuspend(unit);
                return unit;
            case 3:
                ((StationActionContinuation) create(continuation, coroutineScope)).invokeSuspend(unit);
                return unit;
            case 4:
                ((StationActionContinuation) create(continuation, coroutineScope)).invokeSuspend(unit);
                return unit;
            case 5:
                ((StationActionContinuation) create(continuation, coroutineScope)).invokeSuspend(unit);
                return unit;
            case 6:
                ((StationActionContinuation) create(continuation, coroutineScope)).invokeSuspend(unit);
                return unit;
            // Kinds outside 0–6 also land here and run the shortcut action.
            default:
                ((StationActionContinuation) create(continuation, coroutineScope)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Continuation create(Continuation completion, Object receiver) {
        switch (this.kind) {
            case 0:
                return new StationActionContinuation((StationService) this.subject, (SettableFuture) this.argument, completion, (byte) 0);
            case 1:
                return new StationActionContinuation((StationService) this.subject, (Context) this.argument, completion, (byte) 1);
            case 2:
                return new StationActionContinuation((StationViewHolder) this.subject, (String) this.argument, completion, (byte) 2);
            case 3:
                return new StationActionContinuation((Context) this.subject, (Collection) this.argument, completion, (byte) 3);
            case 4:
                return new StationActionContinuation((CollectionOwner) this.subject, (Collection) this.argument, completion, (byte) 4);
            case 5:
                return new StationActionContinuation((ArrayList) this.subject, (MainFragment) this.argument, completion, (byte) 5);
            case 6:
                return new StationActionContinuation((MainFragment) this.subject, (Station) this.argument, completion, (byte) 6);
            default:
                // Any kind other than 0–6 becomes a copy with kind 8, which invokeSuspend also
                // sends to its default shortcut branch.
                return new StationActionContinuation((Context) this.subject, (ShortcutData) this.argument, completion, (byte) 8);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            Unit unit = Unit.INSTANCE;
            // Read once here and cast per branch to the type create gave it.
            Object captured = this.argument;
            switch (this.kind) {
                case 0: {
                    // Throws the failure if result carries one; invoke always passes Unit, which
                    // passes through.
                    ResultKt.throwOnFailure(result);
                    StationService service = (StationService) this.subject;
                    ArrayList mediaItems = CollectionHelper.buildMediaItems(service, service.collection);
                    int startIndex = CollectionHelper.startIndex();
                    // An out-of-range start index gives an empty item list with index -1. With
                    // three items, index 3 or -1 gives the empty result, while index 1 starts at
                    // the second item; the start position is left unset either way.
                    MediaSession.MediaItemsWithStartPosition itemsWithPosition = (startIndex < 0 || startIndex >= mediaItems.size()) ? new MediaSession.MediaItemsWithStartPosition(ImmutableList.of(), -1, C.TIME_UNSET) : new MediaSession.MediaItemsWithStartPosition(mediaItems, startIndex, C.TIME_UNSET);
                    ((SettableFuture) captured).set(itemsWithPosition);
                    return unit;
                }
                case 1: {
                    ResultKt.throwOnFailure(result);
                    StationService service = (StationService) this.subject;
                    // The loaded collection is assigned before onCollectionLoaded runs, so the
                    // callback sees the new one.
                    service.collection = CollectionHelper.loadCollection((Context) captured);
                    service.onCollectionLoaded();
                    return unit;
                }
                case 2: {
                    ResultKt.throwOnFailure(result);
                    View view = ((StationViewHolder) this.subject).stationView;
                    // Re-enables the station row and stores the stream content type on it under
                    // the station_stream_content_type tag.
                    view.setEnabled(true);
                    view.setTag(R.id.station_stream_content_type, (String) captured);
                    return unit;
                }
                case 3: {
                    ResultKt.throwOnFailure(result);
                    // Saves the given collection through the helper with its boolean flag set to
                    // true.
                    CollectionHelper.saveCollection((Context) this.subject, (Collection) captured, true);
                    return unit;
                }
                // Hands the given collection to the owner's collectionData holder through update.
                case 4:
                    ResultKt.throwOnFailure(result);
                    ((CollectionOwner) this.subject).collectionData.update((Collection) captured);
                    return unit;
                case 5: {
                    ResultKt.throwOnFailure(result);
                    ArrayList stations = (ArrayList) this.subject;
                    MainFragment mainFragment = (MainFragment) captured;
                    // An empty station list only gets a long toast; otherwise the add-station
                    // dialog is built, shown and wired to the list.
                    if (!stations.isEmpty()) {
                        Activity activity;
                        // requireNonNull throws if the fragment has no activity; that one activity
                        // backs both the dialog object and its builder.
                        AddStationDialog addStationDialog = new AddStationDialog(Objects.requireNonNull(activity = mainFragment.getActivity()), stations, mainFragment);
                        DialogBuilder dialogBuilder = new DialogBuilder(activity);
                        DialogParams params = dialogBuilder.params;
                        params.title = params.context.getText(R.string.dialog_add_station_title);
                        // Inflated without a parent; the view becomes the dialog body through
                        // params.view.
                        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_add_station, null);
                        View stationList = dialogView.findViewById(R.id.station_list);
                        // getClass throws NullPointerException if the layout lacks station_list,
                        // before the cast below.
                        stationList.getClass();
                        addStationDialog.stationSearchResultList = (RecyclerView) stationList;
                        SearchResultAdapter searchResultAdapter = new SearchResultAdapter(addStationDialog, stations);
                        RecyclerView recyclerView = addStationDialog.stationSearchResultList;
                        // Each read of the lateinit list is checked; the helper always throws, so
                        // throw null is never reached.
                        if (recyclerView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("stationSearchResultList");
                            throw null;
                        }
                        recyclerView.setAdapter(searchResultAdapter);
                        AddStationDialog$setupRecyclerView$layoutManager$1 layoutManager = new AddStationDialog$setupRecyclerView$layoutManager$1(0);
                        RecyclerView recyclerView2 = addStationDialog.stationSearchResultList;
                        if (recyclerView2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("stationSearchResultList");
                            throw null;
                        }
                        recyclerView2.setLayoutManager(layoutManager);
                        RecyclerView recyclerView3 = addStationDialog.stationSearchResultList;
                        if (recyclerView3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("stationSearchResultList");
                            throw null;
                        }
                        recyclerView3.setItemAnimator(new ListItemAnimator());
                        // The Add button uses kind 2 of the shared click listener, bound to this
                        // dialog.
                        DialogClickListener addListener = new DialogClickListener(addStationDialog, (byte) 2);
                        params.positiveButtonText = params.context.getText(R.string.dialog_find_station_button_add);
                        params.positiveButtonListener = addListener;
                        CancelButtonListener cancelButtonListener = new CancelButtonListener();
                        params.negativeButtonText = params.context.getText(R.string.dialog_generic_button_cancel);
                        params.negativeButtonListener = cancelButtonListener;
                        params.cancelListener = new DialogCancelListener();
                        params.view = dialogView;
                        // The dialog is stored on addStationDialog before it is shown, so the
                        // field is set for the check below.
                        Dialog dialog = dialogBuilder.create();
                        addStationDialog.dialog = dialog;
                        dialog.show();
                        AlertDialogImpl alertDialog = (AlertDialogImpl) addStationDialog.dialog;
                        if (alertDialog == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("dialog");
                            throw null;
                        }
                        // The Add button starts disabled, reached through the shown dialog's
                        // controller.
                        alertDialog.controller.positiveButton.setEnabled(false);
                    } else {
                        Toast.makeText(mainFragment.getContext(), R.string.toast_message_station_not_valid, Toast.LENGTH_LONG).show();
                    }
                    return unit;
                }
                case 6: {
                    ResultKt.throwOnFailure(result);
                    MainFragment mainFragment = (MainFragment) this.subject;
                    // requireContext throws IllegalStateException if the fragment is not attached;
                    // the station is handled against the fragment's stationData.
                    CollectionHelper.handleStation(mainFragment.requireContext(), mainFragment.stationData, (Station) captured);
                    return unit;
                }
                default: {
                    ResultKt.throwOnFailure(result);
                    Context context = (Context) this.subject;
                    ShortcutData shortcut = (ShortcutData) captured;
                    // API 26 and up pin through ShortcutManager. Older versions fall back to the
                    // launcher install broadcast, but only when ShortcutManagerCompat reports that
                    // pinning is supported.
                    int sdk = Build.VERSION.SDK_INT;
                    if (sdk >= Build.VERSION_CODES.O) {
                        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
                        // The id, short label and intents are always set; the icon, long label and
                        // extras are set only when present or non-empty.
                        ShortcutInfo.Builder builder = new ShortcutInfo.Builder(shortcut.context, shortcut.id).setShortLabel(shortcut.shortLabel).setIntents(shortcut.intents);
                        IconCompat iconCompat = shortcut.icon;
                        if (iconCompat != null) {
                            builder.setIcon(iconCompat.toIcon(shortcut.context));
                        }
                        if (!TextUtils.isEmpty(shortcut.longLabel)) {
                            builder.setLongLabel(shortcut.longLabel);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            builder.setDisabledMessage(null);
                        }
                        builder.setRank(0);
                        PersistableBundle persistableBundle = shortcut.extras;
                        if (persistableBundle != null) {
                            builder.setExtras(persistableBundle);
                        }
                        // From API 29 the long-lived flag goes on the builder. Below that it is
                        // kept as the extraLongLived boolean in the extras, creating the bundle if
                        // none exists, and the extras are set again.
                        if (sdk >= Build.VERSION_CODES.Q) {
                            builder.setLongLived(false);
                        } else {
                            if (shortcut.extras == null) {
                                shortcut.extras = new PersistableBundle();
                            }
                            shortcut.extras.putBoolean("extraLongLived", false);
                            builder.setExtras(shortcut.extras);
                        }
                        if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                            // 0 excludes the shortcut from no surface.
                            builder.setExcludedFromSurfaces(0);
                        }
                        // Asks the launcher to pin; null means no callback once pinning succeeds.
                        shortcutManager.requestPinShortcut(builder.build(), null);
                    } else if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
                        // Legacy launcher broadcast: it carries only the last of the shortcut's
                        // intents and the short label as text. An empty intents array throws
                        // ArrayIndexOutOfBoundsException.
                        Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
                        Intent[] intents = shortcut.intents;
                        intent.putExtra("android.intent.extra.shortcut.INTENT", intents[intents.length - 1]).putExtra("android.intent.extra.shortcut.NAME", shortcut.shortLabel.toString());
                        IconCompat iconCompat = shortcut.icon;
                        if (iconCompat != null) {
                            Context iconContext = shortcut.context;
                            // Resource icons store a package:type/name string under obj, and the
                            // id is looked up again by that name so a stale stored id is replaced.
                            if (iconCompat.mType == IconCompat.TYPE_RESOURCE) {
                                Object iconData = iconCompat.toBundle().get("obj");
                                if (iconData != null) {
                                    String resourceString = (String) iconData;
                                    if (resourceString.contains(":")) {
                                        // For pkg:drawable/icon the package is pkg, the type
                                        // drawable and the name icon; the limit -1 keeps empty
                                        // trailing parts.
                                        String[] packageAndRest = resourceString.split(":", -1);
                                        String[] typeAndName = packageAndRest[1].split("/", -1);
                                        String resourceType = typeAndName[0];
                                        String resourceName = typeAndName[1];
                                        String resourcePackage = packageAndRest[0];
                                        // A resource with this marker name is only logged and
                                        // keeps its stored id.
                                        if ("0_resource_name_obfuscated".equals(resourceName)) {
                                            Log.i("IconCompat", "Found obfuscated resource, not trying to update resource id for it");
                                        } else {
                                            String packageName = iconCompat.getResPackage();
                                            Resources resources;
                                            // The system package resolves against system
                                            // resources; any other package is looked up including
                                            // uninstalled ones, and an unknown name is logged.
                                            if ("android".equals(packageName)) {
                                                resources = Resources.getSystem();
                                            } else {
                                                PackageManager packageManager = iconContext.getPackageManager();
                                                resources = null;
                                                try {
                                                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.MATCH_UNINSTALLED_PACKAGES);
                                                    if (applicationInfo != null) {
                                                        resources = packageManager.getResourcesForApplication(applicationInfo);
                                                    }
                                                } catch (PackageManager.NameNotFoundException e) {
                                                    Log.e("IconCompat", "Unable to find pkg=" + packageName + " for icon", e);
                                                }
                                            }
                                            // getIdentifier returns 0 when nothing matches, and
                                            // that 0 then replaces the stored id.
                                            int identifier = resources.getIdentifier(resourceName, resourceType, resourcePackage);
                                            if (iconCompat.mInt1 != identifier) {
                                                Log.i("IconCompat", "Id has changed for " + packageName + " " + resourceString);
                                                iconCompat.mInt1 = identifier;
                                            }
                                        }
                                    }
                                }
                            }
                            // Bitmap and adaptive-bitmap icons travel as a bitmap extra, and
                            // resource icons as an icon resource from the owning package's
                            // context; any other type throws IllegalArgumentException.
                            int iconType = iconCompat.mType;
                            Bitmap bitmap;
                            if (iconType != IconCompat.TYPE_BITMAP) {
                                if (iconType == IconCompat.TYPE_RESOURCE) {
                                    try {
                                        intent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(iconContext.createPackageContext(iconCompat.getResPackage(), 0), iconCompat.mInt1));
                                    } catch (PackageManager.NameNotFoundException e2) {
                                        // A missing package is reported together with the stored
                                        // resource string.
                                        throw new IllegalArgumentException("Can't find package " + iconCompat.toBundle().get("obj"), e2);
                                    }
                                } else {
                                    if (iconType != IconCompat.TYPE_ADAPTIVE_BITMAP) {
                                        throw new IllegalArgumentException("Icon type not supported for intent shortcuts");
                                    }
                                    bitmap = iconCompat.getBitmap();
                                    intent.putExtra("android.intent.extra.shortcut.ICON", bitmap);
                                }
                            } else {
                                bitmap = iconCompat.getBitmap();
                                intent.putExtra("android.intent.extra.shortcut.ICON", bitmap);
                            }
                        }
                        // Sent only on the legacy path.
                        context.sendBroadcast(intent);
                    }
                    // The confirmation toast follows whichever path ran, including the case where
                    // pinning is unsupported and nothing was requested.
                    Toast.makeText(context, R.string.toast_message_shortcut_created, Toast.LENGTH_LONG).show();
                    return unit;
                }
            }
        } catch (Throwable thrown) {
            // Checked and unchecked throwables both leave this method as they are, with no
            // wrapping.
            throw rethrowUnchecked(thrown);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never fails and the original throwable
        // propagates; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
