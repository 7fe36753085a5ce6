/*
 * Each constructor picks a role by kind and fills the two untyped slots, primary and secondary,
 * which the methods then cast to that role's types. The roles here include a pair of location task
 * pools, an HTTP API client, a UUID-keyed request registry, a read-only legend database, a
 * ${name:-default} template parser and resolver, fragment lifecycle forwarding, constraint-set XML
 * parsing, protobuf loaders that pass each entry through convert, action-mode callbacks and
 * batches of text edits. Most roles set their slots once in a constructor. getDatabase fills
 * primary lazily, and applyEdits replaces primary with each new editor state. getInstance shares
 * one registry holder across threads.
 */
package unnamed;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64OutputStream;
import android.util.Log;
import android.util.SparseArray;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sytenix.mapping.view.MapView;
import com.huawei.hms.support.api.entity.location.updates.RequestLocationUpdatesRequest;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer;
import hk.gov.teldavia.mymaphk.vo.FaciIdentifyVo;
import hk.gov.teldavia.mymaphk.vo.FacilityVo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.xmlpull.v1.XmlPullParserException;

/**
 * One class serving many roles: kind selects the role, and primary and secondary hold that role's
 * two objects. Methods cast the slots to the types their role stores, so calling a method of
 * another role fails with ClassCastException or NullPointerException.
 *
 * The rest of ServiceHolder: the roles that wait on missing types (the API client and location
 * pools, the fragment lifecycle dispatch, the offline legend database, the protobuf and reflection
 * loaders, the action-mode and constraint-set roles). The address popup's facility list (kind 14)
 * is in ServiceHolder.java.
 */
public final class ServiceHolder implements AnnotationLoader, Factory, ActionModeCallback, ValueProvider, TypeWrapper, ResponseCodec, ResponseMapper, Provider2, CachedListLoader, Lookup {
    /**
     * Volatile so that double-checked locking in getInstance is sound: a thread that reads a
     * non-null value also sees the ConcurrentHashMap already stored in its primary slot.
     */
    public static volatile ServiceHolder instance;
    /**
     * An empty array used only as the monitor for getInstance, so the lock is not shared with
     * anything that synchronizes on the class or on an instance.
     */
    public static final byte[] INSTANCE_LOCK = new byte[0];
    /**
     * Role selector. get() switches on it (17, 25 or anything else). The one-argument-plus-value
     * constructor may overwrite it with 18.
     */
    public byte kind;
    /**
     * First role slot. Its type depends on kind: executor, dispatcher, map, database, adapter,
     * fragment manager, property cache, editor state and so on.
     */
    public Object primary;
    /**
     * Second role slot. It often holds the helper the primary object works with, such as the
     * fallback properties, the callback list, the InputDelegate, the CardView or the edit buffer.
     */
    public Object secondary;

    /**
     * Builds role state from kind alone. 13 builds the HTTP API client, 18 stores a false
     * attribute, and every other kind gets the two location task pools. kind keeps the value
     * passed in, even for the default branch.
     */
    public ServiceHolder(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 13: {
                DefaultDispatcher defaultDispatcher = DispatcherHolder.DEFAULT;
                IoDispatcher ioDispatcher = IoDispatcher.INSTANCE;
                // The retry interceptor gets its own callback handler, and maxAttempts of 4 limits
                // how many times it tries a request.
                MultiCallbackHandler multiCallbackHandler = new MultiCallbackHandler((byte) 8);
                RetryInterceptor retryInterceptor = new RetryInterceptor(multiCallbackHandler);
                retryInterceptor.maxAttempts = 4;
                ClientBuilder clientBuilder = new ClientBuilder();
                TimeUnit unit = TimeUnit.SECONDS;
                // Connect and read timeouts are both 30 seconds, so a stalled request fails after
                // that long instead of blocking an IO thread indefinitely.
                clientBuilder.setConnectTimeout(30L, unit);
                clientBuilder.setReadTimeout(30L, unit);
                // The interceptor must be in the builder's list before HttpClientImpl is built
                // from it, or the client would run without retries.
                clientBuilder.interceptors.add(retryInterceptor);
                HttpClientImpl client = new HttpClientImpl(clientBuilder);
                // getClass() here only forces a NullPointerException if the IO dispatcher
                // singleton were null, before it is stored.
                ioDispatcher.getClass();
                this.primary = ioDispatcher;

                // A kind-11 DaoHolder acts as a builder. It gets the base URL, a Gson-backed JSON
                // converter and the configured client, then build().create yields the ApiService
                // proxy.
                DaoHolder builder = new DaoHolder((byte) 11);
                builder.setBaseUrl(ApiConstants.DEFAULT_FACTORY);
                com.google.gson.a gson = new com.google.gson.a();
                JsonConverterFactory factory = new JsonConverterFactory(gson);
                ((ArrayList) builder.converterFactories).add(factory);
                // The client goes into the builder's secondary slot, which is where this builder
                // reads the HTTP client from when build() runs.
                builder.secondary = client;
                // secondary holds the ApiService and primary holds the IO dispatcher, so callers
                // get both the endpoint and the thread context to call it on.
                this.secondary = (ApiService) builder.build().create(ApiService.class);
                return;
            }
            // The kind-18 role starts with a false attribute in primary and leaves secondary null.
            // The (Object, byte) constructor reuses this state and adds a value.
            case 18: {
                this.primary = AttributeUtils.of(Boolean.FALSE);
                return;
            }
            default: {
                // Location tasks queue in an unbounded LinkedBlockingQueue. ThreadPoolExecutor
                // adds threads beyond the core size only when the queue refuses a task, so up to
                // 10 threads run these tasks and the rest wait in order.
                LinkedBlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>();
                NamedThreadFactory namedThreadFactory = new NamedThreadFactory("Location-Task");
                // Core 10, maximum 100, and 60 seconds keep-alive. The named factory gives each
                // worker thread the "Location-Task" name, which makes it visible in thread dumps.
                ThreadPoolExecutor executor = new ThreadPoolExecutor(10, 100, 60L, TimeUnit.SECONDS,
                        taskQueue, namedThreadFactory);
                this.primary = executor;
                // Allowing core threads to time out means the 10 core threads also exit after 60
                // idle seconds, so an idle pool holds no threads. execute() uses this pool.
                executor.allowCoreThreadTimeOut(true);

                NamedThreadFactory delayTaskThreadFactory = new NamedThreadFactory("Loc-Task-Delay");
                // A separate scheduled pool for delayed location work, typed as
                // ThreadPoolExecutor, so delayed tasks do not compete with the immediate ones for
                // the same 10 threads.
                ThreadPoolExecutor delayExecutor = new ScheduledThreadPoolExecutor(10, delayTaskThreadFactory);
                this.secondary = delayExecutor;
                // Lets the delayed pool's idle core threads exit too, so neither pool keeps
                // threads alive while nothing is scheduled.
                delayExecutor.allowCoreThreadTimeOut(true);
                return;
            }
        }
    }

    /**
     * Tokenizes a template such as "a${b:-c}d" into text, VARIABLE_START, DEFAULT_SEPARATOR,
     * DEFAULT_START and VARIABLE_END tokens, then builds a ParsedNode chain. Tracing "a${b:-c}d":
     * '$' flushes "a", '{' adds VARIABLE_START, ':' flushes "b", '-' adds DEFAULT_SEPARATOR, '}'
     * flushes "c" and adds VARIABLE_END, and the end flushes "d". Empty input returns null.
     */
    public static ParsedNode parseTemplate(String input) throws ParseException {
        int length = input.length();
        ArrayList tokens = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        // state 1 is plain text. A '$' sets state 2 and a ':' sets state 3. convertKind turns the
        // state into the branch selector read on the next character.
        int state = 1;
        int pos = 0;
        while (pos < length) {
            char c = input.charAt(pos);
            pos++;
            // The state is reread for every character, because each branch sets it for the
            // character that follows.
            int kind = StringTemplates.convertKind(state);
            TokenType curlyLeft = TokenType.DEFAULT_START;
            if (kind != 0) {
                if (kind == 1) {
                    // The branch for the character after a '$'. Only '{' opens a variable. Any
                    // other character puts the '$' back as text, so "$$" and "$x" stay literal.
                    if (c == '{') {
                        tokens.add(TokenType.VARIABLE_START);
                    } else {
                        builder.append('$');
                        builder.append(c);
                    }
                    state = 1;
                    continue;
                }
                if (kind != 2) {
                    continue;
                }
                // The branch for the character after a ':'. "-" makes the default separator, "{"
                // flushes ":" as text and then adds a DEFAULT_START token, and any other character
                // keeps ':' plus that character as text.
                if (c != '$') {
                    if (c != '-') {
                        builder.append(':');
                        if (c != '{') {
                            builder.append(c);
                        } else {
                            TextFlusher.flush(tokens, builder);
                            builder.setLength(0);
                            tokens.add(curlyLeft);
                        }
                    } else {
                        tokens.add(TokenType.DEFAULT_SEPARATOR);
                    }
                    state = 1;
                    continue;
                }
                // A '$' right after ':' makes the ':' text, flushes it, and falls through to state
                // 2, so ":${x}" still opens a variable.
                builder.append(':');
                TextFlusher.flush(tokens, builder);
                builder.setLength(0);
            } else {
                // In plain text, '$' and ':' wait for the next character, while '{' and '}' are
                // tokens by themselves. Every other character accumulates in builder.
                if (c != '$') {
                    if (c != ':') {
                        if (c != '{') {
                            if (c != '}') {
                                builder.append(c);
                                continue;
                            }
                            // A closing brace ends the pending text and closes a variable or
                            // default. Each flush is followed by setLength(0), so text never
                            // carries into the next token.
                            TextFlusher.flush(tokens, builder);
                            tokens.add(TokenType.VARIABLE_END);
                        } else {
                            TextFlusher.flush(tokens, builder);
                            tokens.add(curlyLeft);
                        }
                        builder.setLength(0);
                        continue;
                    }
                    TextFlusher.flush(tokens, builder);
                    builder.setLength(0);
                    // ':' flushes the text before it first, so in "a:b" "a" and ":b" become
                    // separate text tokens.
                    state = 3;
                    continue;
                }
                // Text before '$' is flushed now, so it is not mixed into a variable name if a '{'
                // follows.
                TextFlusher.flush(tokens, builder);
                builder.setLength(0);
            }
            // Reached from the '$' cases of both the plain-text and the after-':' branches, so the
            // next character is checked for '{'.
            state = 2;
        }
        // A template that ends right after '$' or ':' puts that pending character back as text, so
        // "cost$" keeps its trailing '$'.
        switch (StringTemplates.convertKind(state)) {
            case 0:
                TextFlusher.flush(tokens, builder);
                break;
            case 1:
                builder.append('$');
                TextFlusher.flush(tokens, builder);
                break;
            case 2:
                builder.append(':');
                TextFlusher.flush(tokens, builder);
                break;
        }
        ParseTreeBuilder treeBuilder = new ParseTreeBuilder(tokens, (byte) 0);
        // Without tokens, for example from an empty string, there is nothing to build, and callers
        // such as appendResolved get null and append nothing.
        if (tokens.isEmpty()) {
            return null;
        }
        return treeBuilder.build();
    }

    /**
     * Lazily creates the shared request registry with double-checked locking, so after the first
     * call no lock is taken.
     */
    public static ServiceHolder getInstance() {
        if (instance == null) {
            synchronized (INSTANCE_LOCK) {
                if (instance == null) {
                    // The slot-less constructor is used and the map is attached before the holder
                    // is published to instance, so no thread sees a registry whose primary slot is
                    // null.
                    ServiceHolder holder = new ServiceHolder((byte) 1, false);
                    holder.primary = new ConcurrentHashMap<>(11);
                    instance = holder;
                }
            }
        }
        return instance;
    }

    /**
     * Logs whether the file at SdmFileConfig.filePath exists, under the "SdmFileManager" tag, and
     * returns the same check. exists() is called separately for the log and the result.
     */
    public static final boolean fileExists() {
        File file = new File(SdmFileConfig.filePath);
        StringBuilder message = (new StringBuilder()).append("the file isFileExist is ");
        message.append(file.exists());
        Logger3.info("SdmFileManager", message.toString());
        return file.exists();
    }

    /**
     * Forwards the pre-attach event up to the parent fragment's manager before looking at this
     * manager's own callback list, so outer managers hear of a child's event first. The recursive
     * call passes true to mark that it comes from a nested manager.
     */
    public final void dispatchPreAttach(Fragment fragment, boolean onlyRecursive) {
        FragmentManager manager = (FragmentManager) this.primary;
        HostActivity host = manager.x.b;
        Fragment parent = manager.z_2;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.p.dispatchPreAttach(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            ErrorUtils.throwUnexpected();
        }
    }

    /**
     * Same parent-first forwarding as dispatchPreAttach, for the create event. A top-level manager
     * (no parent fragment) skips the upward call.
     */
    public final void dispatchCreate(Fragment fragment, boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) this.primary).z_2;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.p.dispatchCreate(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            ErrorUtils.throwUnexpected();
        }
    }

    /**
     * Parent-first forwarding for the activity-created event. primary must hold the
     * FragmentManager and secondary the callback list, as the kind-12 constructor sets them.
     */
    public final void dispatchActivityCreated(Fragment fragment, boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) this.primary).z_2;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.p.dispatchActivityCreated(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            ErrorUtils.throwUnexpected();
        }
    }

    /**
     * Parent-first forwarding for the start event, passing true upward so each ancestor treats the
     * call as recursive.
     */
    public final void dispatchStart(Fragment fragment, boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) this.primary).z_2;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.p.dispatchStart(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            ErrorUtils.throwUnexpected();
        }
    }

    /**
     * Parent-first forwarding for the resume event. The chain ends at the first manager whose
     * parent fragment is null.
     */
    public final void dispatchResume(Fragment fragment, boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) this.primary).z_2;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.p.dispatchResume(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            ErrorUtils.throwUnexpected();
        }
    }

    /**
     * Parent-first forwarding for the pause event. It reads the host the same way
     * dispatchPreAttach does.
     */
    public final void dispatchPause(Fragment fragment, boolean onlyRecursive) {
        FragmentManager manager = (FragmentManager) this.primary;
        HostActivity host = manager.x.b;
        Fragment parent = manager.z_2;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.p.dispatchPause(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            ErrorUtils.throwUnexpected();
        }
    }

    /**
     * Parent-first forwarding for the stop event.
     */
    public final void dispatchStop(Fragment fragment, boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) this.primary).z_2;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.p.dispatchStop(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            ErrorUtils.throwUnexpected();
        }
    }

    /**
     * Parent-first forwarding for the destroy-view event, sent before the fragment's own view
     * state is touched here.
     */
    public final void dispatchDestroyView(Fragment fragment, boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) this.primary).z_2;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.p.dispatchDestroyView(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            ErrorUtils.throwUnexpected();
        }
    }

    /**
     * Parent-first forwarding for state saving. The same outState bundle is passed up, so
     * ancestors see the bundle this fragment will write into.
     */
    public final void dispatchSaveInstanceState(Fragment fragment, Bundle outState, boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) this.primary).z_2;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.p.dispatchSaveInstanceState(fragment, outState, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            ErrorUtils.throwUnexpected();
        }
    }

    /**
     * Parent-first forwarding for the destroy event.
     */
    public final void dispatchDestroy(Fragment fragment, boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) this.primary).z_2;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.p.dispatchDestroy(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            ErrorUtils.throwUnexpected();
        }
    }

    /**
     * Parent-first forwarding for the detach event.
     */
    public final void dispatchDetach(Fragment fragment, boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) this.primary).z_2;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.p.dispatchDetach(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            ErrorUtils.throwUnexpected();
        }
    }

    /**
     * v.getClass() forces a NullPointerException for a null view before anything is forwarded, so
     * no parent receives a view-created event without a view.
     */
    public final void dispatchViewCreated(Fragment fragment, View v, boolean onlyRecursive) {
        v.getClass();
        Fragment parent = ((FragmentManager) this.primary).z_2;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.p.dispatchViewCreated(fragment, v, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            ErrorUtils.throwUnexpected();
        }
    }

    /**
     * Parent-first forwarding for the pre-create event.
     */
    public final void dispatchPreCreate(Fragment fragment, boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) this.primary).z_2;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.p.dispatchPreCreate(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            ErrorUtils.throwUnexpected();
        }
    }

    /**
     * primary maps classes to encoders and secondary is the second map StreamEncoder takes. The
     * lookup key is Message.class itself, so any Message is written by the Message encoder, and a
     * missing entry raises EncodingException before any bytes are written.
     */
    public final void encode(Message message, ByteArrayOutputStream output) throws IOException {
        HashMap encoders;
        StreamEncoder encoder = new StreamEncoder(output, encoders = (HashMap) this.primary, (HashMap) this.secondary);
        IoBiConsumer messageEncoder = (EncoderFactory) encoders.get(Message.class);
        if (messageEncoder == null) {
            throw new EncodingException("No encoder for " + String.valueOf(Message.class));
        }
        messageEncoder.accept(message, encoder);
    }

    /**
     * Runs the task on the immediate location pool. Any Throwable from submission, such as a
     * rejection, is logged and swallowed, so the task is silently dropped and the caller is not
     * told.
     */
    public final void execute(Runnable runnable) {
        try {
            ((ThreadPoolExecutor) this.primary).execute(runnable);
        } catch (Throwable e) {
            Logger3.error("ExecutorUtil", "ExecutorUtil fatal error");
        }
    }

    /**
     * Returns the map_legend image as Base64 text, read in slices rather than as one blob. SQLite
     * substr positions start at 1, hence offset + 1. An empty image gives size 0, the loop does
     * not run and the result is empty.
     */
    public final String loadLegendImage() throws IOException {
        Cursor cursor = this.getDatabase().rawQuery("select length(image) from map_legend", (String[]) null);
        cursor.moveToFirst();
        long size = cursor.getLong(0);
        cursor.close();
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        Base64OutputStream encodedOutput = new Base64OutputStream(output, 0);

        // read the blob in chunks of 512 KiB
        for (long offset = 0L; size > offset; offset += 524288L) {
            // The slice length is compared with the total size. A 300,000-byte image is read in
            // one 300,000-byte slice. A 1,200,000-byte image asks for 524,288 bytes at offsets 0,
            // 524,288 and 1,048,576, and substr returns only the 151,424 bytes left on the last
            // pass.
            long blockSize = 524288L > size ? size - offset : 524288L;

            Cursor cursor2 = this.getDatabase().rawQuery("select substr(image, ?, ?) from map_legend", new String[]{Long.toString(offset + 1L), Long.toString(blockSize)});
            cursor2.moveToFirst();
            byte[] blob = cursor2.getBlob(0);
            cursor2.close();
            // Each slice is encoded as it arrives, so only the Base64 output, not the whole raw
            // blob, builds up in memory.
            encodedOutput.write(blob);
        }

        // Closing the Base64 stream flushes its last partial group and padding. Reading output
        // before this would lose the tail.
        encodedOutput.close();
        // Base64 output is ASCII, so decoding the bytes with the platform charset gives the same
        // text.
        String result = new String(output.toByteArray());
        return result;
    }

    /**
     * Opens the read-only database at the path held in secondary on first use and caches the
     * handle in primary. synchronized keeps two threads from both seeing null and opening it
     * twice.
     */
    public final synchronized SQLiteDatabase getDatabase() {
        if ((SQLiteDatabase) this.primary == null) {
            this.primary = SQLiteDatabase.openDatabase((String) this.secondary, (SQLiteDatabase.CursorFactory) null, SQLiteDatabase.OPEN_READONLY);
            ((SQLiteDatabase) this.primary).compileStatement("SELECT COUNT(*) FROM map_tile WHERE _id = ? AND lang = ? AND x = ? AND y = ? AND z = ?");
            ((SQLiteDatabase) this.primary).compileStatement("SELECT COUNT(*) FROM map_tile WHERE _id = ?");
        }
        return (SQLiteDatabase) this.primary;
    }

    /**
     * Shared by every loader below. It null-checks both arguments, then lets the InputDelegate in
     * secondary resolve the proto entry's type with the given name resolver.
     */
    public final RequestHolder convert(ResultHolder2 proto, NameResolver nameResolver) {
        proto.getClass();
        nameResolver.getClass();
        return ((InputDelegate) this.secondary).resolveType(proto, nameResolver);
    }

    /**
     * Routes one analytics event. Without a "name" extra nothing is sent. Params come from the
     * "params" bundle, or an empty one. Events whose "_o" param equals "clx" go to the primary
     * handle and all others to secondary, and a null handle drops the event.
     */
    public final void onAnalyticsMessage(int messageCode, Bundle extras) {
        Locale locale = Locale.US;
        StringBuilder message = (new StringBuilder()).append("Analytics listener received message. ID: ").append(messageCode).append(", Extras: ");
        message.append(extras);
        String logMessage = message.toString();
        // Level 2 is Log.VERBOSE, so the message is built for every event but only logged when
        // verbose logging is enabled for this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", logMessage, (Throwable) null);
        }

        String event = extras.getString("name");
        if (event != null) {
            Bundle params = extras.getBundle("params");
            if (params == null) {
                params = new Bundle();
            }
            Publisher analyticsConnectorHandle;
            if ("clx".equals(params.getString("_o"))) {
                analyticsConnectorHandle = (Publisher) this.primary;
            } else {
                analyticsConnectorHandle = (Publisher) this.secondary;
            }

            if (analyticsConnectorHandle != null) {
                analyticsConnectorHandle.onEvent(params, event);
            }
        }
    }

    /**
     * Reads one constraint set from the parser positioned at its start tag. It takes the first
     * "id" attribute, parses the following tags into a ConstraintSetData and stores it in the
     * SparseArray in secondary under that id. Without an "id" attribute nothing is stored.
     */
    public final void parseConstraintSet(Context context, XmlResourceParser res) {
        ConstraintSetData set = new ConstraintSetData();
        int numAttrs = res.getAttributeCount();

        for (int idAllocate = 0; idAllocate < numAttrs; ++idAllocate) {
            String attr = res.getAttributeName(idAllocate);
            String val = res.getAttributeValue(idAllocate);
            if (attr == null || val == null || !"id".equals(attr)) {
                continue;
            }
            int resId = -1;
            // A reference containing '/' (char 47) is resolved by the name after the slash through
            // the resource table of the app's own package.
            if (val.contains("/")) {
                resId = context.getResources().getIdentifier(val.substring(val.indexOf(47) + 1), "id", context.getPackageName());
            }

            // Without a slash, the first character is dropped and the rest parsed as a decimal, so
            // "@123" gives 123 and a non-numeric rest throws NumberFormatException. A
            // one-character value only logs, and the set is stored under -1.
            if (resId == -1) {
                if (val.length() > 1) {
                    resId = Integer.parseInt(val.substring(1));
                } else {
                    Log.e("ConstraintLayoutStates", "error in parsing id");
                }
            }

            try {
                int eventType = res.getEventType();

                ConstraintInfo contentCaption = null;
                parsing:
                for (; eventType != 1; eventType = res.next()) {
                    switch (eventType) {
                        case 0:
                            res.getName();
                            break;
                        case 2:
                            switch (res.getName()) {
                                case "Layout":
                                    // Child tags such as Layout, Motion, PropertySet, Transform
                                    // and the custom ones fill the constraint that is currently
                                    // open. Outside one they throw, giving the parser's line
                                    // number.
                                    if (contentCaption == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + res.getLineNumber());
                                    }
                                    contentCaption.layout.fillFromAttributes(context, Xml.asAttributeSet(res));
                                    break;
                                case "Motion":
                                    if (contentCaption == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + res.getLineNumber());
                                    }
                                    contentCaption.motion.fillFromAttributes(context, Xml.asAttributeSet(res));
                                    break;
                                case "ConstraintOverride":
                                    // ConstraintOverride passes true to parseConstraint, while
                                    // Constraint, Guideline and Barrier pass false. Each replaces
                                    // the currently open constraint.
                                    contentCaption = ConstraintSetData.parseConstraint(context, Xml.asAttributeSet(res), true);
                                    break;
                                case "PropertySet":
                                    if (contentCaption == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + res.getLineNumber());
                                    }
                                    contentCaption.propertySet.fillFromAttributes(context, Xml.asAttributeSet(res));
                                    break;
                                case "Transform":
                                    if (contentCaption == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + res.getLineNumber());
                                    }
                                    contentCaption.transform.fillFromAttributes(context, Xml.asAttributeSet(res));
                                    break;
                                case "Guideline":
                                    contentCaption = ConstraintSetData.parseConstraint(context, Xml.asAttributeSet(res), false);
                                    contentCaption.layout.isGuideline = true;
                                    break;
                                case "Barrier":
                                    contentCaption = ConstraintSetData.parseConstraint(context, Xml.asAttributeSet(res), false);
                                    contentCaption.layout.helperType = 1;
                                    break;
                                case "CustomAttribute":
                                case "CustomMethod":
                                    if (contentCaption == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + res.getLineNumber());
                                    }
                                    CustomAttributeParser.parseCustom(context, res, contentCaption.customAttributes);
                                    break;
                                case "Constraint":
                                    contentCaption = ConstraintSetData.parseConstraint(context, Xml.asAttributeSet(res), false);
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case 3:
                            // End tags are compared in lower case. Closing a guideline, constraint
                            // or override stores the open constraint by its viewId and clears it,
                            // so the next child tag must follow a new opening tag.
                            String lowerCaseTag = res.getName().toLowerCase(Locale.ROOT);

                            switch (lowerCaseTag) {
                                case "guideline":
                                case "constraint":
                                case "constraintoverride":
                                    set.constraints.put(contentCaption.viewId, contentCaption);
                                    contentCaption = null;
                                    break;
                                case "constraintset":
                                    break parsing;
                                default:
                                    break;
                            }
                            break;
                        default:
                            break;
                    }
                }
            } catch (XmlPullParserException e) {
                // A parse error is only logged. The loop stops, and whatever constraints were
                // stored before it are still saved under resId.
                Log.e("ConstraintSet", "Error parsing XML resource", e);
            } catch (IOException e) {
                Log.e("ConstraintSet", "Error parsing XML resource", e);
            }

            ((SparseArray) this.secondary).put(resId, set);
            return;
        }
    }

    /**
     * Delegates reading to the TypeAdapter in primary. This role's encode counterpart writes
     * through the same adapter.
     */
    @Override
    public final Object decode(ValueReader reader) throws ProtocolException {
        return ((TypeAdapter) this.primary).read(reader);
    }

    /**
     * Stores the shadow insets in the card's d rect, then sets the card's padding to the shadow
     * plus the content padding. For example, a shadow left of 4 and a content left of 8 give a
     * left padding of 12.
     */
    public final void setShadowPadding(int left, int top, int right, int bottom) {
        CardView cardView = (CardView) this.secondary;
        cardView.d.set(left, top, right, bottom);
        Rect contentPadding = cardView.c;
        CardView.a(cardView, left + contentPadding.left, top + contentPadding.top, right + contentPadding.right, bottom + contentPadding.bottom);
    }

    /**
     * Records without a callback are ignored. The others are keyed by their request's UUID, so a
     * second record with the same UUID replaces the first. The log shows the map size after the
     * insert.
     */
    public final void addRequest(RequestRecord record) {
        ConcurrentHashMap requests = (ConcurrentHashMap) this.primary;
        RequestCallback callback = record.callback;
        RequestLocationUpdatesRequest request = record.request;
        if (callback == null) {
            return;
        }
        requests.put(request.getUuid(), record);
        Logger3.info("RequestRecordCache", "add requestCache end, uuid is " + request.getUuid() + "," + requests.size());
    }

    /**
     * A null or empty uuid returns false before the lookup, because ConcurrentHashMap.containsKey
     * throws NullPointerException for a null key.
     */
    public final boolean containsRequest(String uuid) {
        return TextUtils.isEmpty(uuid) ? false : ((ConcurrentHashMap) this.primary).containsKey(uuid);
    }

    /**
     * Forwards menu clicks unchanged to the wrapped callback in primary.
     */
    @Override
    public final boolean onMenuItemSelected(ActionModeController mode, MenuItem item) {
        return ((ActionModeCallback) this.primary).onMenuItemSelected(mode, item);
    }

    /**
     * callableKind must be nonzero, since zero throws before any work. Entries come from the
     * callable's extension list keyed by primary's extensionList, and a missing list yields an
     * empty result. message and index are not read.
     */
    @Override
    public final List loadExtensionList(ProtoContext context, AbstractKeyedSource message, int callableKind, int index, ProtoCallable callable) {
        if (callableKind == 0) {
            throw null;
        }
        List parameters = (List) callable.getList(((PropertyCache) this.primary).extensionList);
        Iterable paramIterable = (Iterable) (parameters == null ? EmptyList.INSTANCE : parameters);
        ArrayList result = new ArrayList<>(IterableUtils.collectionSizeOrDefault(10, paramIterable));
        for (ResultHolder2 proto : (Iterable<ResultHolder2>) paramIterable) {
            result.add(convert(proto, (NameResolver) context.nameResolver));
        }
        return result;
    }

    /**
     * Iterates only EmptyList.INSTANCE, the same fallback the other loaders use for a missing
     * list, so the proto's own entries are never read here.
     */
    @Override
    public final List loadMapList(ProtoContext context, PropertyProto proto) {
        Iterable emptyList;
        ArrayList result = new ArrayList<>(IterableUtils.collectionSizeOrDefault(10, emptyList = EmptyList.INSTANCE));
        for (ResultHolder2 param : (Iterable<ResultHolder2>) emptyList) {
            result.add(convert(param, (NameResolver) context.nameResolver));
        }
        return result;
    }

    /**
     * Writes through the adapter first. A non-null Boolean in secondary is then copied into
     * writerOption, and a null one leaves the writer's option as it was.
     */
    @Override
    public final void encode(ResultHolder writer, Object value) {
        writer.getClass();
        ((TypeAdapter) this.primary).write(writer, value);
        Boolean nullable = (Boolean) this.secondary;
        if (nullable != null) {
            writer.writerOption = nullable;
        }
    }

    /**
     * Lets the wrapped callback finish first, then clears the compat delegate's action-mode state.
     * It cancels a pending popup, fades the mode view out and notifies the app callback, then
     * drops the mode and refreshes insets and state.
     */
    @Override
    public final void onActionModeFinished(ActionModeController actionMode) {
        ((ActionModeCallback) this.primary).onActionModeFinished(actionMode);
        CompatDelegate delegate = (CompatDelegate) this.secondary;
        if (delegate.actionModePopup != null) {
            delegate.window.getDecorView().removeCallbacks(delegate.showActionModePopup);
        }
        if (delegate.actionModeView != null) {
            // A fade that is still running is cancelled before the new one starts, so two
            // animations never change the view's alpha at once.
            ViewAnimator running = delegate.fadeAnimation;
            if (running != null) {
                running.cancel();
            }

            ViewAnimator animate = ViewCompatUtils.animate(delegate.actionModeView);
            animate.alpha(0.0F);
            delegate.fadeAnimation = animate;
            // The listener is a kind-2 FadeListener bound to this holder, which lets it reach the
            // same delegate once the fade ends.
            animate.setListener(new FadeListener(this, (byte) 2));
        }

        SupportCallback callback = delegate.appCompatCallback;
        if (callback != null) {
            callback.onSupportActionModeFinished(delegate.actionMode);
        }
        // The action mode is cleared only after the app callback received it, so the callback
        // still sees the finished mode.
        delegate.actionMode = null;
        ViewGroup subDecor = delegate.subDecor;
        WeakHashMap tags = ViewCompatUtils.TAGS;
        InsetsHelper.requestApplyInsets(subDecor);
        delegate.refreshState();
    }

    /**
     * Returns the Type kept in primary for the type-wrapper role.
     */
    @Override
    public final Type getType() {
        return (Type) this.primary;
    }

    /**
     * Builds a new object on every call from the two slots. Kind 17 combines a context with a
     * publisher, kind 25 a component with a config, and every other kind two services.
     */
    @Override
    public final Object get() {
        switch (kind) {
            case 17: {
                Context context = (Context) ((InstanceProvider) this.primary).instance;
                Object publisher = ((ScopedProvider) this.secondary).get();
                return new ContextualPublisher(context, (EventPublisher) publisher);
            }
            case 25: {
                ServiceComponent component = (ServiceComponent) ((Provider2) this.primary).get();
                ServiceConfig config = (ServiceConfig) ((InstanceValue) this.secondary).instance;
                return new ServiceBundle(component, config);
            }
            default: {
                PrimaryService first = (PrimaryService) ((Provider2) this.primary).get();
                SecondaryService second = (SecondaryService) ((Provider2) this.secondary).get();
                return new CompositeService(first, second);
            }
        }
    }

    /**
     * This role supplies no default value, so it returns null for every property.
     */
    @Override
    public final Object loadDefault(ProtoContext context, PropertyProto proto, TypeHolder holder) {
        return null;
    }

    /**
     * With no decorator in secondary the target is returned unchanged. Otherwise each call wraps
     * it in a new DecoratedType.
     */
    @Override
    public final Object wrapIfNeeded(Decoratee target) {
        Decorator decorator = (Decorator) this.secondary;
        if (decorator == null) {
            return target;
        }
        return new DecoratedType(decorator, target);
    }

    /**
     * Picks the proto list from the message's type. Functions and property messages use fixed
     * keys. For a PropertyProto the kind chooses property (1), getter (2) or setter (3), and any
     * other kind is reported and returns null. propertyKind 0 throws first.
     */
    @Override
    public final List loadProperties(ProtoContext context, AbstractKeyedSource message, int propertyKind) {
        PropertyCache cache = (PropertyCache) this.primary;
        if (propertyKind == 0) {
            throw null;
        }
        List propertyList;
        if (message instanceof FunctionMessage) {
            propertyList = (List) ((FunctionMessage) message).getList(cache.functionList);
        } else if (message instanceof PropertyMessage) {
            propertyList = (List) ((PropertyMessage) message).getList(cache.propertyMessageList);
        } else {
            if (!(message instanceof PropertyProto)) {
                // throwIllegalStateDoubled is expected to throw. The return after it is reached
                // only if it does not.
                MultiCallbackHandler.throwIllegalStateDoubled(message, "Unknown message: ");
                return null;
            }
            switch (StringTemplates.convertKind(propertyKind)) {
                case 1:
                    propertyList = (List) ((PropertyProto) message).getList(cache.propertyList);
                    break;
                case 2:
                    propertyList = (List) ((PropertyProto) message).getList(cache.getterList);
                    break;
                case 3:
                    propertyList = (List) ((PropertyProto) message).getList(cache.setterList);
                    break;
                default:
                    ErrorReporter.report("Unsupported callable kind with property proto");
                    return null;
            }
        }

        // A missing list is treated as empty, and the result is presized to the list's size or 10
        // when that is unknown.
        Iterable iterable = (Iterable) (propertyList == null ? EmptyList.INSTANCE : propertyList);
        ArrayList result = new ArrayList<>(IterableUtils.collectionSizeOrDefault(10, iterable));
        for (ResultHolder2 proto : (Iterable<ResultHolder2>) iterable) {
            result.add(convert(proto, (NameResolver) context.nameResolver));
        }
        return result;
    }

    /**
     * Converts each entry of the holder's type list with the resolver passed in, not one taken
     * from a context.
     */
    @Override
    public final ArrayList loadTypeList(TypeListHolder typeHolder, NameResolver resolver) {
        typeHolder.getClass();
        resolver.getClass();
        List typeList = (List) typeHolder.getList(((PropertyCache) this.primary).typeList);
        Iterable iterable = (Iterable) (typeList == null ? EmptyList.INSTANCE : typeList);
        ArrayList result = new ArrayList<>(IterableUtils.collectionSizeOrDefault(10, iterable));
        for (ResultHolder2 proto : (Iterable<ResultHolder2>) iterable) {
            result.add(convert(proto, resolver));
        }
        return result;
    }

    @Override
    public final boolean onMenuPrepared(ActionModeController mode, MenuBuilderCompat menu) {
        return ((ActionModeCallback) this.primary).onMenuPrepared(mode, menu);
    }

    /**
     * Same conversion for value parameters, keyed by primary's valueParameterList, with the
     * caller's resolver.
     */
    @Override
    public final ArrayList loadValueParameters(ValueListHolder valueHolder, NameResolver resolver) {
        valueHolder.getClass();
        resolver.getClass();
        List valueParamList = (List) valueHolder.getList(((PropertyCache) this.primary).valueParameterList);
        Iterable iterable = (Iterable) (valueParamList == null ? EmptyList.INSTANCE : valueParamList);
        ArrayList result = new ArrayList<>(IterableUtils.collectionSizeOrDefault(10, iterable));
        for (ResultHolder2 param : (Iterable<ResultHolder2>) iterable) {
            result.add(convert(param, resolver));
        }
        return result;
    }

    /**
     * Checks a value against the holder in primary by passing its model and publisher, along with
     * the holder itself, to the matcher in secondary.
     */
    @Override
    public final boolean matchesValue(Object value) {
        ValueMatcher matcher = (ValueMatcher) this.secondary;
        ValueHolder holder = (ValueHolder) this.primary;
        return matcher.matches(value, holder.model, (EventPublisher) holder.publisher, holder);
    }

    /**
     * Insets are requested before the wrapped callback starts the mode, so the layout updates for
     * the new action mode.
     */
    @Override
    public final boolean onActionModeStarted(ActionModeController mode, MenuBuilderCompat menu) {
        ViewGroup subDecor = ((CompatDelegate) this.secondary).subDecor;
        WeakHashMap tags = ViewCompatUtils.TAGS;
        InsetsHelper.requestApplyInsets(subDecor);
        return ((ActionModeCallback) this.primary).onActionModeStarted(mode, menu);
    }

    /**
     * Rejects property 0 and message types it does not handle. For a PropertyProto only converted
     * kinds 1 to 3 are accepted, and other kinds throw with a name built from the raw value.
     * Accepted inputs always return an empty list.
     */
    @Override
    public final List loadReceiverAnnotations(ProtoContext context, AbstractKeyedSource message, int property) {
        if (property == 0) {
            throw null;
        }
        if (!(message instanceof PropertyMessage)) {
            if (!(message instanceof PropertyProto)) {
                MultiCallbackHandler.throwIllegalStateDoubled(message, "Unknown message: ");
                return null;
            }
            int kind = StringTemplates.convertKind(property);
            if (kind != 1 && kind != 2 && kind != 3) {
                String kindName;
                switch (property) {
                    case 1:
                        kindName = "FUNCTION";
                        break;
                    case 2:
                        kindName = "PROPERTY";
                        break;
                    case 3:
                        kindName = "PROPERTY_GETTER";
                        break;
                    case 4:
                        kindName = "PROPERTY_SETTER";
                        break;
                    default:
                        kindName = "null";
                }
                throw new IllegalStateException("Unsupported callable kind with property proto for receiver annotations: ".concat(kindName));
            }
        }

        Iterable emptyList;
        ArrayList result = new ArrayList<>(IterableUtils.collectionSizeOrDefault(10, emptyList = EmptyList.INSTANCE));
        for (ResultHolder2 proto : (Iterable<ResultHolder2>) emptyList) {
            result.add(convert(proto, (NameResolver) context.nameResolver));
        }
        return result;
    }

    /**
     * Converts each type alias, or returns an empty list when the message has none under primary's
     * aliasList key.
     */
    @Override
    public final List loadTypeAliases(ProtoContext context, AliasMessage aliasMessage) {
        List aliasList = (List) aliasMessage.getList(((PropertyCache) this.primary).aliasList);
        Iterable iterable = (Iterable) (aliasList == null ? EmptyList.INSTANCE : aliasList);
        ArrayList result = new ArrayList<>(IterableUtils.collectionSizeOrDefault(10, iterable));
        for (ResultHolder2 alias : (Iterable<ResultHolder2>) iterable) {
            result.add(convert(alias, (NameResolver) context.nameResolver));
        }
        return result;
    }

    /**
     * A proto without the constant extension gives null. Otherwise the InputDelegate resolves the
     * annotation value against the expected type.
     */
    @Override
    public final Object loadConstant(ProtoContext context, PropertyProto proto, TypeHolder expectedType) {
        AnnotationValue value = (AnnotationValue) ProtoUtils.getExtensionOrNull(proto, ((PropertyCache) this.primary).constantList);
        if (value == null) {
            return null;
        }
        return ((InputDelegate) this.secondary).resolveConstant(expectedType, value, (NameResolver) context.nameResolver);
    }

    /**
     * The wrapped loader is always called with null. With a negative startIndex its list is
     * returned as is; otherwise the segment's items from startIndex onward are loaded for position
     * and put in front of it.
     */
    @Override
    public final List loadCachedList(Integer position) {
        List result = ((CachedListLoader) this.primary).loadCachedList(null);
        SegmentHolder segments = (SegmentHolder) this.secondary;
        int start = segments.startIndex;
        if (start < 0) {
            return result;
        }
        return CollectionUtils.plus((Collection) SegmentLoader.loadSegment(segments, position, start, segments.sliceOf(segments.items, start)), (Iterable) result);
    }

    /**
     * Like loadMapList, it iterates only EmptyList.INSTANCE, so it returns an empty list.
     */
    @Override
    public final List loadSetterList(ProtoContext context, PropertyProto proto) {
        Iterable emptyList;
        ArrayList result = new ArrayList<>(IterableUtils.collectionSizeOrDefault(10, emptyList = EmptyList.INSTANCE));
        for (ResultHolder2 item : (Iterable<ResultHolder2>) emptyList) {
            result.add(convert(item, (NameResolver) context.nameResolver));
        }
        return result;
    }

    /**
     * Looks the key up in the class source with the default mode. No match gives null; a match
     * becomes ClassData through the decoder context.
     */
    @Override
    public final ClassData findClass(ClassKey key) {
        ClassSource source = (ClassSource) this.primary;
        DecoderContext decoderContext = (DecoderContext) this.secondary;
        decoderContext.components().configuration.getClass();
        ClassEntry entry = ClassLookup.find(source, key, LookupMode.DEFAULT);
        if (entry == null) {
            return null;
        }
        ClassKeys.of(entry.key).equals(key);
        return decoderContext.createClassData(entry);
    }

    /**
     * Uses the holder's own name resolver, so enum entries resolve against the file they came
     * from.
     */
    @Override
    public final ArrayList loadEnumEntries(EnumEntryHolder enumEntryHolder) {
        enumEntryHolder.getClass();
        List enumEntriesList = (List) enumEntryHolder.proto.getList(((PropertyCache) this.primary).classList);
        Iterable iterable = (Iterable) (enumEntriesList == null ? EmptyList.INSTANCE : enumEntriesList);
        ArrayList result = new ArrayList<>(IterableUtils.collectionSizeOrDefault(10, iterable));
        for (ResultHolder2 entry : (Iterable<ResultHolder2>) iterable) {
            result.add(convert(entry, (NameResolver) enumEntryHolder.nameResolver));
        }
        return result;
    }

    /**
     * Applies the commands to the buffer in list order. If one throws, the commands before it stay
     * applied, the stored value is not replaced, and the RuntimeException's message lists the
     * buffer length, composition, selection and every command.
     */
    public final EditorValue applyEdits(List editCommands) {
        EditOperation command = null;
        try {
            int size = ((Collection) editCommands).size();
            for (int index = 0; index < size; index++) {
                command = (EditOperation) editCommands.get(index);
                command.apply((EditBuffer) this.secondary);
            }
        } catch (Exception e) {
            StringBuilder stringBuilder = new StringBuilder();
            EditBuffer buffer = (EditBuffer) this.secondary;
            int length = ((TextContent) buffer.text).length();
            String composition = String.valueOf(buffer.getComposition());
            stringBuilder.append("Error while applying EditCommand batch to buffer (length=" + length + ", composition=" + composition
                    + ", selection=" + PackedRange.toDisplayString(DeferredFactory.packRange(buffer.selectionStart, buffer.selectionEnd)) + "):");
            stringBuilder.append('\n');
            CollectionUtils.joinTo((Iterable) editCommands, stringBuilder, "\n", null, null, new DispatchFunction(command, this, (byte) 4), 60);
            String finalMessage = stringBuilder.toString();
            throw new RuntimeException(finalMessage, e);
        }

        EditBuffer buffer = (EditBuffer) this.secondary;
        TextHolder finalText = new TextHolder(((TextContent) buffer.text).toString());
        long finalSelection = DeferredFactory.packRange(buffer.selectionStart, buffer.selectionEnd);
        PackedRange selectRange = new PackedRange(finalSelection);
        // When the previous value had a selection, the buffer's packed selection is reused;
        // otherwise it is packed again from its start and end.
        long newSelection = !PackedRange.isUnspecified(((EditorValue) this.primary).selection)
                ? selectRange.packedValue
                : DeferredFactory.packRange(PackedRange.getStart(finalSelection), PackedRange.getEnd(finalSelection));
        PackedRange finalComposition = buffer.getComposition();
        EditorValue newValue = new EditorValue(finalText, newSelection, finalComposition);
        // The new value becomes primary, so the next batch starts from it.
        this.primary = newValue;
        return newValue;
    }

    // resolves ${name:-default} nodes against the property sources, the system properties and the environment
    public final void appendResolved(ParsedNode node, StringBuilder builder, Stack stack) throws ParseException {
        // Walks the node chain. Kind 0 nodes append their text, kind 1 nodes are variables, and
        // any other kind is skipped.
        for (; node != null; node = node.next) {
            int type = node.type;
            Object payload = node.payload;
            int kind = StringTemplates.convertKind(type);
            if (kind != 0) {
                if (kind == 1) {
                    // A variable equal in type, payload and default to one already being resolved
                    // is a cycle. With a="${b}" and b="${a}" the message reads "[${a} --> ${b} -->
                    // ${a}]".
                    for (ParsedNode visited : (Stack<ParsedNode>) stack) {
                        if (type != 0 && !StringTemplates.kindsEqual(type, visited.type) || payload != null && !payload.equals(visited.payload)) {
                            continue;
                        }
                        ParsedNode defaultPart = node.defaultPart;
                        if (defaultPart != null && !defaultPart.equals(visited.defaultPart)) {
                            continue;
                        }
                        stack.push(node);
                        StringBuilder message = new StringBuilder("Circular variable reference detected while parsing input [");
                        for (ParsedNode entry : (Stack<ParsedNode>) stack) {
                            message.append("${");
                            message.append((String) ((ParsedNode) entry.payload).payload);
                            message.append("}");
                            if (stack.lastElement() != entry) {
                                message.append(" --> ");
                            }
                        }
                        ErrorReporter.failWith(message, "]");
                        return;
                    }
                    // The node is pushed before its name is resolved, so names built from
                    // variables and values that refer back are both checked against it.
                    stack.push(node);
                    StringBuilder nameBuilder = new StringBuilder();
                    appendResolved((ParsedNode) payload, nameBuilder, stack);
                    String name = nameBuilder.toString();
                    // Lookup order: the properties in primary, then the fallback in secondary,
                    // then system properties, then the environment. A SecurityException counts as
                    // not found.
                    String property = ((PropertyContainer) this.primary).getProperty(name);
                    if (property == null) {
                        FallbackProperties fallback = (FallbackProperties) this.secondary;
                        if (fallback == null || (property = fallback.getProperty(name)) == null) {
                            property = null;
                            String value = null;
                            try {
                                value = System.getProperty(name, null);
                            } catch (SecurityException e) {}
                            if (value == null) {
                                value = null;
                                try {
                                    value = System.getenv(name);
                                } catch (SecurityException e) {}
                                if (value != null) {
                                    property = value;
                                }
                            } else {
                                property = value;
                            }
                        }
                    }
                    if (property != null) {
                        // A found value is parsed as a template and resolved in turn, so nested
                        // references expand. An empty value parses to null and adds nothing,
                        // without using the default.
                        appendResolved(parseTemplate(property), builder, stack);
                    } else {
                        // A missing name uses its default, itself resolved, so ${port:-8080} gives
                        // "8080". Without a default, ${HOME_DIR} gives "HOME_DIR_IS_UNDEFINED".
                        ParsedNode defaultPart = node.defaultPart;
                        if (defaultPart != null) {
                            StringBuilder defaultBuilder = new StringBuilder();
                            appendResolved(defaultPart, defaultBuilder, stack);
                            stack.pop();
                            builder.append(defaultBuilder.toString());
                            continue;
                        }
                        builder.append(name.concat("_IS_UNDEFINED"));
                    }
                    stack.pop();
                }
            } else {
                builder.append((String) payload);
            }
        }
    }

    /**
     * Parent-first forwarding for the attach event, like the other dispatch methods.
     */
    public final void dispatchAttach(Fragment fragment, boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) this.primary).z_2;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.p.dispatchAttach(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            ErrorUtils.throwUnexpected();
        }
    }

    /**
     * Sets kind and both slots as given, with no role-specific setup. marker is not read.
     */
    public ServiceHolder(byte kind, Object primary, Object secondary, boolean marker) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Leaves both slots null. getInstance fills primary after this constructor returns.
     */
    public ServiceHolder(byte kind, boolean marker) {
        this.kind = kind;
    }

    /**
     * The kind-19 template resolver used by appendResolved: properties go in primary and the
     * optional fallback in secondary. node is not stored.
     */
    public ServiceHolder(ParsedNode node, PropertyContainer properties, FallbackProperties fallback) {
        this.kind = 19;
        this.primary = properties;
        this.secondary = fallback;
    }

    /**
     * Kind 29 keeps the value together with the thread that built the holder. Any other kind is
     * turned into kind 18, with the value wrapped as an attribute in secondary.
     */
    public ServiceHolder(Object value, byte kind) {
        this.kind = kind;
        switch (kind) {
            case 29:
                this.primary = value;
                this.secondary = Thread.currentThread();
                return;
            default:
                // same state as the kind-18 constructor, then the value wrapped
                this.kind = 18;
                this.primary = AttributeUtils.of(Boolean.FALSE);
                this.secondary = AttributeUtils.of(value);
                AttributeUtils.of(value);
                return;
        }
    }

    /**
     * The slot arguments are in reverse order, secondary first.
     */
    public ServiceHolder(Object secondary, Object primary, byte kind) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * The kind-2 protobuf loader role: the property cache supplies extension keys, and the
     * InputDelegate made here is what convert calls.
     */
    public ServiceHolder(ModuleHandle module, DaoHolder daoHolder, PropertyCache cache) {
        this.kind = 2;
        this.primary = cache;
        this.secondary = new InputDelegate(module, daoHolder);
    }

    /**
     * The kind-12 fragment lifecycle role. A copy-on-write list lets the dispatch methods iterate
     * while callbacks are added or removed elsewhere.
     */
    public ServiceHolder(FragmentManager fragmentManager) {
        this.kind = 12;
        this.primary = fragmentManager;
        this.secondary = new CopyOnWriteArrayList<>();
    }

    /**
     * The kind-28 role keeps a preferences editor opened in mode 0 (private) through the
     * application context, so no activity is held, and the key in secondary.
     */
    public ServiceHolder(Context context, String key, String prefsName) {
        this.kind = 28;
        this.secondary = key;
        this.primary = context.getApplicationContext().getSharedPreferences(prefsName, 0).edit();
    }

    /**
     * The kind-5 CardView role. Only secondary is set, and setShadowPadding reads it.
     */
    public ServiceHolder(CardView cardView) {
        this.kind = 5;
        this.secondary = cardView;
    }
}
