/*
 * Builds ARCA's screen by hand from Compose helper calls, with every piece of UI state held in the
 * MutableState fields above, which the screen reads and the click lambdas and jobs write. onCreate
 * lists the cached captures, sets the content, starts enrolment, then hands the listing state to
 * ArcaJobs.keepListed. The screen picks one of three branches from status: the error with a retry,
 * the files and deposit panels once ready, or a progress indicator. File actions pass their state
 * fields to InputChangeHandler or ErrorFormatter.submit, and depositAll runs a DepositAllJob over
 * the captures. Every job runs on scope, which onDestroy cancels.
 */
package tech.melvonex.arca.app;

import android.content.Context;
import android.os.Bundle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.io.File;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import tech.melvonex.store.R;

import unnamed.ActivityHelper;
import unnamed.ApiClient;
import unnamed.ArcaJobs;
import unnamed.BaseActivity;
import unnamed.ButtonUtil;
import unnamed.ColorUtil;
import unnamed.ColumnPolicy;
import unnamed.ComposeDefaults;
import unnamed.ContentHost;
import unnamed.ContentSetter;
import unnamed.DepositAllJob;
import unnamed.ErrorFormatter;
import unnamed.ErrorStatus;
import unnamed.FileEntry;
import unnamed.InputChangeHandler;
import unnamed.LayoutUtils;
import unnamed.LoadingStatus;
import unnamed.FieldAndTabUtil;
import unnamed.MultiLambda;
import unnamed.PaddingUtil;
import unnamed.ProgressUtil;
import unnamed.ReadyStatus;
import unnamed.RowPolicy;
import unnamed.SelectedDirectory;
import unnamed.SizeSpec;
import unnamed.EmptyModifier;
import unnamed.SpUtil;
import unnamed.SpacedArrangement;
import unnamed.SpacingLambda;
import unnamed.TextUtil;
import unnamed.TextWeight;
import unnamed.UiModifier;
import unnamed.UiParts;

/**
 * ARCA: the codex's files over WebDAV and the deposit of the captures kept in the cache folder
 * "prises". It enrols from the store's config, keeps the folder filter names listed, runs the
 * file actions on the connected client and deposits all captures at once.
 */
public final class MainActivity extends BaseActivity {
    /**
     * Starts as LoadingStatus and is written by ArcaJobs.enrol. screen maps an ErrorStatus to
     * replace-group key 2, ReadyStatus to 3 and anything else to 1.
     */
    public final MutableState status = state(LoadingStatus.INSTANCE);
    /**
     * Holds the ApiClient once enrolment sets it. files and depositAll cast it without a null
     * check, and both are reached only from the ready branch of screen.
     */
    public final MutableState client = state(null);
    /**
     * The entries of the listed folder, each cast to FileEntry by files. ArcaJobs.keepListed
     * receives this list.
     */
    public final SnapshotStateList items = new SnapshotStateList();
    public final MutableState loading = state(Boolean.FALSE);
    /** The folder listed, "" for the root. */
    public final MutableState filter = state("");
    /**
     * Text typed into the path field. Show trims it, opens it and then empties it.
     */
    public final MutableState path = state("");
    public final MutableState error = state(null);
    public final MutableState result = state(null);
    /**
     * The operation count, shown through arca_operations and handed to every file job.
     */
    public final MutableState counter = state(0);
    /**
     * The "agent" value from the enrolment config. files shows "…" while it is null.
     */
    public final MutableState agent = state(null);
    /** The entry whose actions show; renaming it clears it. */
    public final MutableState selected = state(null);
    /**
     * Prefilled with the entry's name when a row is tapped.
     */
    public final MutableState newName = state("");
    /**
     * Prefilled with the listed folder when a row is tapped, so Move defaults to where the entry
     * already is.
     */
    public final MutableState destination = state("");
    /**
     * While true, the new-folder name field and the Create and Cancel buttons show.
     */
    public final MutableState creating = state(Boolean.FALSE);
    public final MutableState folderName = state("");
    /**
     * File objects rebuilt by listCaptures. The deposit panel shows their count, and Deposit all
     * is disabled while the list is empty.
     */
    public final SnapshotStateList captures = new SnapshotStateList();
    /** The folder the user chose for the deposits (a SelectedDirectory), null for the agent's folder. */
    public final MutableState depositFolder = state(null);
    /**
     * This field and the four below it are the deposit panel's message lines. Each line shows only
     * while its value is non-null.
     */
    public final MutableState depositStatus = state(null);
    public final MutableState depositError = state(null);
    public final MutableState depositCount = state(null);
    public final MutableState depositResult = state(null);
    public final MutableState depositSummary = state(null);
    /**
     * True from the start of depositAll until its job completes. While true, Deposit all is
     * disabled, so only one deposit runs at a time.
     */
    public final MutableState depositing = state(Boolean.FALSE);
    /**
     * A main-thread scope shared by enrolment, listing, file actions and deposits, cancelled in
     * onDestroy.
     */
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();

    /**
     * Uses structural equality, so setting a value equal to the current one does not trigger
     * recomposition.
     */
    private static MutableState state(Object value) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ActivityHelper.wrapContext(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContent, so the first composition already counts the captures.
        listCaptures();
        ContentSetter.setContent(this, new ComposableLambdaImpl(-1840251677, true,
                (Function2<Composer, Integer, Unit>) (composer, changed) -> {
                    screen(composer);
                    return Unit.INSTANCE;
                }));
        // Starts after the content is set, so the connecting indicator shows while enrolment runs.
        enrol();
        ArcaJobs.keepListed(scope, items, client, loading, filter, counter, error, this);
    }

    @Override
    public final void onDestroy() {
        // Cancelled before super.onDestroy, so no job launched on scope writes state after the
        // activity ends.
        CoroutineScopeKt.cancel(scope, null);
        super.onDestroy();
    }

    private void enrol() {
        // A null config sets agent to null, so the account line keeps showing "…".
        ArcaJobs.enrol(scope, this, status, client, config -> {
            agent.setValue(config == null ? null : config.optString("agent"));
            return Unit.INSTANCE;
        });
    }

    /** The captures waiting in the cache folder "prises", by name; the deposit then takes them off one by one. */
    private void listCaptures() {
        // listFiles returns null when "prises" is missing or is not a directory. In that case
        // captures stays empty after the clear.
        File[] files = new File(getCacheDir(), "prises").listFiles();
        captures.clear();
        if (files != null) {
            // Files compare by their path names, so captures are kept in name order.
            Arrays.sort(files);
            captures.addAll(Arrays.asList(files));
        }
    }

    private void open(String folder) {
        // Clears the old error and the selection before changing the folder, so one folder's
        // actions never show under another.
        error.setValue(null);
        selected.setValue(null);
        filter.setValue(folder);
    }

    private void depositAll() {
        ApiClient api = (ApiClient) client.getValue();
        // Clears the last run's summary and result before the new run starts. The other deposit
        // lines are left to the job it is given.
        depositSummary.setValue(null);
        depositResult.setValue(null);
        depositing.setValue(Boolean.TRUE);
        // The job writes its summary text through this callback.
        DepositAllJob job = new DepositAllJob(captures, this, (Function1<String, Unit>) text -> {
            depositSummary.setValue(text);
            return Unit.INSTANCE;
        }, api, api.cache, depositFolder, depositStatus, depositError, depositCount, depositResult);
        // invokeOnCompletion fires on success, failure or cancellation, so depositing is reset
        // however the job ends.
        ArcaJobs.deposit(scope, job).invokeOnCompletion(cause -> {
            depositing.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
        });
    }

    private void screen(Composer c) {
        UiModifier page = LayoutUtils.verticalScroll(UiParts.background(SizeSpec.fillSize, ColorUtil.background,
                UiParts.panelShape), LayoutUtils.rememberScroll(c));
        column(c, page, 0.0F, c1 -> {
            ColorUtil.topBar("ARCA", null, null, UiParts.titleContent, c1, 0, 0);
            Object current = status.getValue();
            // Example: an ErrorStatus gives key 2, ReadyStatus gives 3, and LoadingStatus gives 1.
            int key = current instanceof ErrorStatus ? 2 : current == ReadyStatus.INSTANCE ? 3 : 1;
            // Keying the group on the branch makes a status change replace that branch's
            // composition slots instead of reusing another branch's.
            c1.startReplaceGroup(key);
            column(c1, PaddingUtil.all(SizeSpec.fillWidth, 16.0F), 10.0F, c2 -> {
                if (key == 2) {
                    text(c2, ((ErrorStatus) current).message, ColorUtil.danger, 0, false);
                    button(c2, getString(R.string.arca_retry), true, () -> {
                        enrol();
                        return Unit.INSTANCE;
                    });
                } else if (key == 3) {
                    files(c2);
                    deposit(c2);
                } else {
                    ProgressUtil.indicator(null, 0L, 0.0F, 0L, 0, 0.0F, c2, 0, 127);
                    text(c2, getString(R.string.arca_connecting), ColorUtil.muted, 0, false);
                }
            });
            c1.endReplaceGroup();
        });
    }

    private void files(Composer c) {
        ApiClient api = (ApiClient) client.getValue();
        String folder = (String) filter.getValue();
        text(c, getString(R.string.arca_account, api.config.code,
                agent.getValue() == null ? "…" : agent.getValue()), ColorUtil.muted, 13,
                false);
        text(c, getString(R.string.arca_folder, folder), ColorUtil.accent, 17, true);
        field(c, getString(R.string.arca_path), path);
        row(c, c1 -> {
            button(c1, getString(R.string.arca_show), true, () -> {
                // An empty or all-blank entry trims to "", which opens the root.
                open(((String) path.getValue()).trim());
                path.setValue("");
                return Unit.INSTANCE;
            });
            // Disabled at the root, where folder is "".
            button(c1, getString(R.string.arca_up), folder.length() != 0, () -> {
                open(ErrorFormatter.parentOf(folder));
                return Unit.INSTANCE;
            });
            button(c1, getString(R.string.arca_new_folder), true, () -> {
                creating.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            });
        });
        group(c, 10, (Boolean) creating.getValue(), () -> {
            field(c, getString(R.string.arca_folder_name), folderName);
            row(c, c1 -> {
                // Enabled only for a non-empty name. The handler receives creating, filter and
                // client, and the name field is emptied right after it is invoked.
                button(c1, getString(R.string.arca_create), ((String) folderName.getValue()).length() != 0, () -> {
                    new InputChangeHandler(creating, scope, filter, client, result, counter, this)
                            .invoke(folderName.getValue());
                    folderName.setValue("");
                    return Unit.INSTANCE;
                });
                button(c1, getString(R.string.cancel), true, () -> {
                    creating.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                });
            });
        });
        // Keys 10 to 15 are distinct, so each optional block keeps its own slots whether or not
        // the blocks before it are shown.
        group(c, 11, error.getValue() != null, () -> text(c, String.valueOf(error.getValue()), ColorUtil.danger, 0, false));
        group(c, 12, result.getValue() != null, () -> text(c, String.valueOf(result.getValue()), 0L, 0,
                false));
        text(c, getString(R.string.arca_operations, (Integer) counter.getValue()), ColorUtil.muted, 13, false);
        group(c, 13, (Boolean) loading.getValue(), () -> text(c, getString(R.string.arca_loading), ColorUtil.muted, 0,
                false));
        group(c, 14, items.isEmpty(), () -> text(c, getString(R.string.arca_empty), ColorUtil.muted, 0, false));
        // Directories show a trailing "/" and the directory label, and files show their size.
        // Tapping a row selects the entry and prefills the rename and destination fields.
        for (Object item : items) {
            FileEntry entry = (FileEntry) item;
            ErrorFormatter.actionRow(entry.directory ? entry.name + "/" : entry.name, entry.directory
                    ? getString(R.string.arca_directory) : getString(R.string.arca_bytes, entry.size), true, () -> {
                        selected.setValue(entry);
                        newName.setValue(entry.name);
                        destination.setValue(folder);
                        return Unit.INSTANCE;
                    }, c, 0);
        }
        // Read once per composition and passed to actions, which therefore composes against this
        // entry even if selected changes during a click.
        FileEntry chosen = (FileEntry) selected.getValue();
        group(c, 15, chosen != null, () -> actions(c, chosen));
    }

    /** The actions on one entry, each run on the connected client (runAction) with its result text. */
    private void actions(Composer c, FileEntry entry) {
        text(c, getString(R.string.arca_actions, entry.name), ColorUtil.accent, 15, true);
        if (entry.directory) {
            ErrorFormatter.actionRow(getString(R.string.arca_open), entry.path, true, () -> {
                open(entry.path);
                return Unit.INSTANCE;
            }, c, 0);
            // The row's detail shows the chosen path plus "/Preuves". The click stores only
            // entry.path, and the deposit panel then shows that path as the destination.
            ErrorFormatter.actionRow(getString(R.string.arca_deposit_here), entry.path + "/Preuves", true, () -> {
                depositFolder.setValue(new SelectedDirectory(entry.path));
                return Unit.INSTANCE;
            }, c, 0);
        } else {
            ErrorFormatter.actionRow(getString(R.string.arca_download), entry.name, true, () -> {
                // The target is files/telechargements/<entry name>. mkdirs creates the parent
                // folder before the job is submitted.
                File target = new File(new File(getFilesDir(), "telechargements"), entry.name);
                target.getParentFile().mkdirs();
                ErrorFormatter.submit(scope, client, this, result, counter, new MultiLambda(entry, target, (byte) 23),
                        getString(R.string.arca_downloaded, target.getPath()));
                return Unit.INSTANCE;
            }, c, 0);
        }
        field(c, getString(R.string.arca_new_name), newName);
        // Disabled while the new name is empty. The handler receives selected along with the
        // entry.
        ErrorFormatter.actionRow(getString(R.string.arca_rename), String.valueOf(newName.getValue()),
                ((String) newName.getValue()).length() != 0, () -> {
                    new InputChangeHandler(scope, entry, selected, client, result, counter, this).invoke(newName.getValue());
                    return Unit.INSTANCE;
                }, c, 0);
        field(c, getString(R.string.arca_destination), destination);
        // The detail shows the destination with a leading "/". The selection is cleared as soon as
        // the move is submitted, not when it finishes.
        ErrorFormatter.actionRow(getString(R.string.arca_move), "/" + destination.getValue(), true, () -> {
            ErrorFormatter.submit(scope, client, this, result, counter, new MultiLambda(entry, destination, (byte) 20),
                    getString(R.string.arca_moved, entry.name));
            selected.setValue(null);
            return Unit.INSTANCE;
        }, c, 0);
        ErrorFormatter.actionRow(getString(R.string.arca_close), entry.name, true, () -> {
            selected.setValue(null);
            return Unit.INSTANCE;
        }, c, 0);
    }

    /** The deposit of every capture: the count, the destination, progress, the summary or the failure. */
    private void deposit(Composer c) {
        SelectedDirectory chosen = (SelectedDirectory) depositFolder.getValue();
        text(c, getString(R.string.arca_captures, captures.size()), ColorUtil.accent, 17, true);
        text(c, chosen == null ? getString(R.string.arca_deposit_agent) : getString(R.string.arca_deposit_to, chosen.path),
                ColorUtil.muted, 13, false);
        row(c, c1 -> {
            button(c1, getString(R.string.arca_deposit_all), !captures.isEmpty() && !(Boolean) depositing.getValue(), () -> {
                depositAll();
                return Unit.INSTANCE;
            });
            button(c1, getString(R.string.arca_agent_folder), chosen != null, () -> {
                depositFolder.setValue(null);
                return Unit.INSTANCE;
            });
        });
        // The order here sets the group keys: status 20, error 21, count 22, summary 23, result
        // 24.
        MutableState[] lines = {depositStatus, depositError, depositCount, depositSummary, depositResult};
        for (int i = 0; i < lines.length; i++) {
            MutableState line = lines[i];
            Object value = line.getValue();
            // The count line goes through arca_last_record and the error line through
            // registry_fail. Only the result line is drawn in the danger colour.
            group(c, 20 + i, value != null, () -> text(c, line == depositCount ? getString(R.string.arca_last_record, value)
                    : line == depositError ? getString(R.string.registry_fail, value) : String.valueOf(value),
                    line == depositResult ? ColorUtil.danger : ColorUtil.muted, 0, false));
        }
    }

    /** Composable content given to a column or a row. */
    private interface Content {
        void compose(Composer composer);
    }

    /**
     * The group is started and ended even when content is hidden, so shown and hidden states keep
     * the same group structure around their siblings.
     */
    private static void group(Composer c, int key, boolean shown, Runnable content) {
        c.startReplaceGroup(key);
        if (shown) {
            content.run();
        }
        c.endReplaceGroup();
    }

    /**
     * Children are laid out vertically, with gap between consecutive ones.
     */
    private static void column(Composer c, UiModifier modifier, float gap, Content content) {
        ContentHost.emit(c, new ColumnPolicy(new SpacedArrangement(gap, new SpacingLambda((byte) 3)),
                ComposeDefaults.columnStart), modifier, null, (Function2<Composer, Integer, Unit>) (c1, ch) -> {
                    content.compose(c1);
                    return Unit.INSTANCE;
                });
    }

    /**
     * Children sit in a row 8 apart, with no modifier of its own.
     */
    private static void row(Composer c, Content content) {
        ContentHost.emit(c, new RowPolicy(new SpacedArrangement(8.0F, new SpacingLambda((byte) 3)),
                ComposeDefaults.rowCenter), EmptyModifier.empty, null, (Function2<Composer, Integer, Unit>) (c1, ch) -> {
                    content.compose(c1);
                    return Unit.INSTANCE;
                });
    }

    private static void text(Composer c, String text, long color, int size, boolean bold) {
        // A size of 0 passes 0L, leaving the size to the default style. Any other size is
        // converted with SpUtil.sp, and bold selects TextWeight.strong.
        TextUtil.text(text, null, color, size == 0 ? 0L : SpUtil.sp(size), bold ? TextWeight.strong : null, null, 0L, null,
                0L, 0, false, 0, 0, null, c, 0, 0, 262138);
    }

    private static void button(Composer c, String label, boolean enabled, Function0<Unit> onClick) {
        // The label is composed through text with the default colour and size.
        ButtonUtil.filled(onClick, null, enabled, null, null, null, null, null,
                (Function2<Composer, Integer, Unit>) (c1, ch) -> {
                    text(c1, label, 0L, 0, false);
                    return Unit.INSTANCE;
                }, c, 0, 26);
    }

    private static void field(Composer c, String label, MutableState value) {
        // The field shows the state's current text, and each edit writes the typed string straight
        // back to that same state.
        FieldAndTabUtil.textField((String) value.getValue(), (Function1<String, Unit>) typed -> {
            value.setValue(typed);
            return Unit.INSTANCE;
        }, SizeSpec.fillWidth, true, null, (Function2<Composer, Integer, Unit>) (c1, ch) -> {
            text(c1, label, 0L, 13, false);
            return Unit.INSTANCE;
        }, null, null, null, true, 1, 1, null, null, c, 0);
    }
}
