/*
 * Serves several unrelated roles through six untyped slots, first to sixth, whose meaning depends
 * on how the instance was prepared. Mode 1 of the byte constructor fills them with drawable id
 * tables for getTintList. Other setups give them a metadata table, class storage and version for
 * Kotlin annotation and constant loading, or declared key sets over a delegate ComponentLookup for
 * dependency requests. Still others give a keyset store, writer, master key name, cipher and
 * template for build, or report persistence, sender and id provider from
 * createReportingCoordinator for uploadReports. Each method casts the slots it reads, so calling a
 * method on an instance set up for another role fails at the cast. The companion holds stateless
 * helpers: stream reading, button tints, signature resolution, the rating bar drawable and
 * Crashlytics event enrichment.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.ScrollView
import com.sytenix.mapping.view.GraphicsOverlay
import gis.android.map.R
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException
import java.security.KeyStoreException
import java.security.ProviderException
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicMarkableReference

/**
 * The rest of the merged FirebaseCrashlyticsBuilder: the roles still waiting on missing types
 * (Crashlytics reports, Tink keysets, Kotlin reflection's annotation loading, the tint lists ...).
 * Its route-detail stop-list role is in FirebaseCrashlyticsBuilder.kt.
 */
class FirebaseCrashlyticsBuilder() : ProviderRegistry, SuspendOwnerTh, ComponentLookup {
    /**
     * Read as a TypeTable by the annotation methods, the SessionStore the keyset is read from by
     * readOrGenerateKeyset, the set of keys getInstance and getInstanceOrNull accept, and the
     * Context in copyUriToFile; withSharedPref and createReportingCoordinator also set it.
     */
    @JvmField
    var first: Any? = null

    /**
     * Read as the tint ids answered with colorControlNormal, the MemoizedLookup that yields a
     * class's stored annotations, the PrefsKeysetWriter, the keys findProvider accepts, the
     * ReportPersistence in uploadReports and the SchemaDelegate in createRoomMasterTable.
     */
    @JvmField
    var second: Any? = null

    /**
     * Read as the ModuleScope in createContext, the Keystore master key name in build and
     * readMasterKey, the keys getBinding accepts, the ReportSender in uploadReports and the URL
     * postRequest posts to.
     */
    @JvmField
    var third: Any? = null

    /**
     * Read as the MissingClasses in createContext, the master AeadCipher that build stores for
     * readOrGenerateKeyset (null means the keyset is kept unencrypted), and the keys
     * getFallbackValuesInternal accepts.
     */
    @JvmField
    var fourth: Any? = null

    /**
     * Read as the tint ids answered with abc_tint_default, the AnnotationDeserializer of type and
     * type-parameter annotations, the ValueHolder of the key template a new keyset is built from,
     * and the keys getSetProvider accepts.
     */
    @JvmField
    var fifth: Any? = null

    /**
     * Read as the checkable-button tint ids, the MetadataVersionInfo for class lookups, the
     * KeysetEditor build produces, the delegate ComponentLookup the dependency methods forward to,
     * and the InstallIdProvider in uploadReports.
     */
    @JvmField
    var sixth: Any? = null

    /**
     * Mode 1 fills the id tables getTintList searches. Any other mode clears the first five slots
     * and leaves sixth as it was, which is null on a new instance, so such an instance cannot
     * answer getTintList.
     */
    constructor(mode: Byte) : this() {
        when (mode.toInt()) {
            1 -> {
                first = intArrayOf(
                    R.drawable.abc_textfield_search_default_mtrl_alpha,
                    R.drawable.abc_textfield_default_mtrl_alpha, R.drawable.abc_ab_share_pack_mtrl_alpha
                )
                // getTintList tints these ids with the theme's colorControlNormal.
                second = intArrayOf(
                    R.drawable.abc_ic_commit_search_api_mtrl_alpha,
                    R.drawable.abc_seekbar_tick_mark_material, R.drawable.abc_ic_menu_share_mtrl_alpha,
                    R.drawable.abc_ic_menu_copy_mtrl_am_alpha, R.drawable.abc_ic_menu_cut_mtrl_alpha,
                    R.drawable.abc_ic_menu_selectall_mtrl_alpha, R.drawable.abc_ic_menu_paste_mtrl_am_alpha
                )
                third = intArrayOf(
                    R.drawable.abc_textfield_activated_mtrl_alpha,
                    R.drawable.abc_textfield_search_activated_mtrl_alpha,
                    R.drawable.abc_cab_background_top_mtrl_alpha, R.drawable.abc_text_cursor_material,
                    R.drawable.abc_text_select_handle_left_mtrl, R.drawable.abc_text_select_handle_middle_mtrl,
                    R.drawable.abc_text_select_handle_right_mtrl
                )
                fourth = intArrayOf(
                    R.drawable.abc_popup_background_mtrl_mult, R.drawable.abc_cab_background_internal_bg,
                    R.drawable.abc_menu_hardkey_panel_mtrl_mult
                )
                // getTintList gives these ids the abc_tint_default list.
                fifth = intArrayOf(R.drawable.abc_tab_indicator_material, R.drawable.abc_textfield_search_material)
                // getTintList gives these check and radio button ids the abc_tint_btn_checkable
                // list.
                sixth = intArrayOf(
                    R.drawable.abc_btn_check_material, R.drawable.abc_btn_radio_material,
                    R.drawable.abc_btn_check_material_anim, R.drawable.abc_btn_radio_material_anim
                )
            }

            else -> {
                first = null
                second = null
                third = null
                fourth = null
                fifth = null
            }
        }
    }

    /**
     * Returns the annotations stored for one JVM member signature. It first asks MemberLookup for
     * the Kotlin class behind container, using the flags. If that finds nothing, a class container
     * whose source is a KotlinClassSource supplies its class instead. The class's
     * AnnotationsStorage comes from second. No class, or a signature missing from
     * memberAnnotations, gives an empty list, never null.
     */
    fun findMembers(
        container: ProtoOwner,
        signature: SignatureKey,
        propertyFlag: Boolean,
        fieldFlag: Boolean,
        isConst: Boolean?,
        movedFlag: Boolean,
    ): List<*> {
        var kotlinClass = MemberLookup.findKotlinClass(
            container, propertyFlag, fieldFlag, isConst, movedFlag,
            first as TypeTable, sixth as MetadataVersionInfo
        )
        // This is the fallback for a class container: the binary class carried by its source is
        // used when the flag-driven lookup finds none.
        if (kotlinClass == null) {
            kotlinClass = if (container is ClassOwner) {
                val source = container.source as SourceRef
                val classSource = if (source is KotlinClassSource) source else null
                classSource?.kotlinClass
            } else {
                null
            }
        }
        if (kotlinClass != null) {
            // The class is passed to second, which yields the storage whose memberAnnotations map
            // is keyed by SignatureKey.
            val storage = (second as MemoizedLookup).invoke(kotlinClass) as AnnotationsStorage
            val list = storage.memberAnnotations[signature] as List<*>?
            if (list != null) {
                return list
            }
        }
        return emptyList<Any?>()
    }

    /**
     * Turns the class into a ComponentKey so the request goes through getBinding's check against
     * the declared keys in third.
     */
    fun getBindingFor(javaClass: Class<*>): DeferredComponent? {
        return getBinding(ComponentKey.forClass(javaClass))
    }

    /**
     * Chooses the tint list for an abc_ drawable id. A few ids map to fixed color resources. The
     * switch thumb and the three button shapes build their lists from theme attributes. All
     * remaining ids are looked up in the slot tables. An id found nowhere gives null. The casts of
     * second, fifth and sixth to IntArray require an instance made with mode 1.
     */
    fun getTintList(context: Context, resId: Int): ColorStateList? {
        if (resId == R.drawable.abc_edit_text_material) {
            return ResourceUtils.colorStateList(context, R.color.abc_tint_edittext)
        }
        if (resId == R.drawable.abc_switch_track_mtrl_alpha) {
            return ResourceUtils.colorStateList(context, R.color.abc_tint_switch_track)
        }
        if (resId == R.drawable.abc_switch_thumb_material) {
            // The three states are set as disabled, checked, then the empty state. ColorStateList
            // takes the first state that matches, so the empty state must stay last or it would
            // hide the other two.
            val states = Array(3) { IntArray(0) }
            val colors = IntArray(3)
            val thumb = ThemeColors.colorStateList(context, R.attr.colorSwitchThumbNormal)
            // A stateful thumb list supplies its own disabled color and default. Otherwise the
            // disabled color is derived from the colorSwitchThumbNormal attribute and the default
            // is that attribute's plain color. Checked always uses colorControlActivated.
            if (thumb != null && thumb.isStateful) {
                states[0] = ThemeColors.DISABLED_STATE
                colors[0] = thumb.getColorForState(states[0], 0)
                states[1] = ThemeColors.CHECKED_STATE
                colors[1] = ThemeColors.color(context, R.attr.colorControlActivated)
                states[2] = ThemeColors.EMPTY_STATE
                colors[2] = thumb.defaultColor
            } else {
                states[0] = ThemeColors.DISABLED_STATE
                colors[0] = ThemeColors.disabledColor(context, R.attr.colorSwitchThumbNormal)
                states[1] = ThemeColors.CHECKED_STATE
                colors[1] = ThemeColors.color(context, R.attr.colorControlActivated)
                states[2] = ThemeColors.EMPTY_STATE
                colors[2] = ThemeColors.color(context, R.attr.colorSwitchThumbNormal)
            }
            return ColorStateList(states, colors)
        }
        if (resId == R.drawable.abc_btn_default_mtrl_shape) {
            // Normal buttons tint from colorButtonNormal, borderless ones from a base of 0, and
            // colored ones from colorAccent, all through the same four-state builder.
            return createButtonColorStateList(context, ThemeColors.color(context, R.attr.colorButtonNormal))
        }
        if (resId == R.drawable.abc_btn_borderless_material) {
            return createButtonColorStateList(context, 0)
        }
        if (resId == R.drawable.abc_btn_colored_material) {
            return createButtonColorStateList(context, ThemeColors.color(context, R.attr.colorAccent))
        }
        // The two spinner ids skip the table search and fall to the final abc_tint_spinner return.
        // Every other id goes through the table checks and the seek thumb check.
        if (resId != R.drawable.abc_spinner_mtrl_am_alpha && resId != R.drawable.abc_spinner_textfield_background_material) {
            if (containsInt(second as IntArray, resId)) {
                return ThemeColors.colorStateList(context, R.attr.colorControlNormal)
            }
            if (containsInt(fifth as IntArray, resId)) {
                return ResourceUtils.colorStateList(context, R.color.abc_tint_default)
            }
            if (containsInt(sixth as IntArray, resId)) {
                return ResourceUtils.colorStateList(context, R.color.abc_tint_btn_checkable)
            }
            if (resId == R.drawable.abc_seekbar_thumb_material) {
                return ResourceUtils.colorStateList(context, R.color.abc_tint_seek_thumb)
            }
            return null
        }
        return ResourceUtils.colorStateList(context, R.color.abc_tint_spinner)
    }

    /**
     * True only for a nested class (one with an outer class id) whose short name is "Container"
     * and whose runtime class carries the REPEATABLE_CONTAINER annotation. The loop checks every
     * declared annotation, even after a match is found.
     */
    fun isContainerAnnotated(classId: ClassIdentifier): Boolean {
        if (classId.outerClassId() != null && classId.shortName().asString() == "Container") {
            // The class is found through the TypeTable in first and the version in sixth, so this
            // needs the annotation-loading setup.
            val kotlinClass = ClassFinding.findKotlinClass(first as TypeTable, classId, sixth as MetadataVersionInfo)
            if (kotlinClass != null) {
                val iterator = ArrayIteration.iteratorOf(kotlinClass.klass.declaredAnnotations)
                var found = false
                while (iterator.hasNext()) {
                    val annotation = iterator.next() as Annotation
                    val annotationClassId = ReflectClassIds.classIdOf(
                        JvmClassMapping.javaClassOf(JvmClassMapping.annotationClass(annotation))
                    )
                    if (annotationClassId == JvmAnnotationNames.REPEATABLE_CONTAINER) {
                        found = true
                    }
                }
                if (found) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Builds the ContextBundle that gathers one annotation's arguments. It holds the class
     * descriptor found in third's module scope (with fourth passed as the missing-class set), the
     * annotation's class id, its source, and result, the list the finished annotation is added to.
     * It also holds this loader twice and an empty HashMap in first.
     */
    fun createContext(classId: ClassIdentifier, source: SourceRef, result: List<*>): ContextBundle {
        val descriptor = ModuleLookup.findClass(third as ModuleScope, classId, fourth as MissingClasses)
        val bundle = ContextBundle(0)
        bundle.third = this
        bundle.fourth = descriptor
        bundle.fifth = classId
        bundle.sixth = result
        bundle.seventh = source
        bundle.second = this
        bundle.first = HashMap<Any?, Any?>()
        return bundle
    }

    /**
     * Class ids listed in SpecialAnnotations.CLASS_IDS get no bundle, so loadAnnotations skips
     * loading their arguments and they are not built into the list.
     */
    fun createContextIfAllowed(classId: ClassIdentifier, source: ReflectAnnotationSource, result: List<*>): ContextBundle? {
        if (SpecialAnnotations.CLASS_IDS.contains(classId)) {
            return null
        }
        return createContext(classId, source, result)
    }

    /**
     * Loads a property's stored value: kind 2 from resolveConstant, 3 from loadDefault. It finds
     * the class the same way findMembers does, resolves the property's signature, and lets
     * extractor pull the value out of the class storage from second. Null is returned when there
     * is no class, no signature or no value.
     */
    fun loadConstant(
        container: ProtoOwner,
        property: ProtoProperty,
        kind: Int,
        expectedType: TypeRef,
        extractor: PairFunction,
    ): Any? {
        var kotlinClass = MemberLookup.findKotlinClass(
            container, true, true, ProtoFlags.IS_CONST.get(property.flags),
            JvmSignatures.isMovedFromInterface(property), first as TypeTable, sixth as MetadataVersionInfo
        )
        if (kotlinClass == null) {
            kotlinClass = if (container is ClassOwner) {
                val source = container.source as SourceRef
                val classSource = if (source is KotlinClassSource) source else null
                classSource?.kotlinClass
            } else {
                null
            }
        }
        if (kotlinClass != null) {
            // The flag passed to resolveSignature is true only when the class's metadata version
            // is at least REQUIRED_VERSION. resolveSignature uses that flag only for the
            // field-signature case (ordinal 1).
            val version: VersionTriple = kotlinClass.header.metadataVersion as MetadataVersionInfo
            val required = MetadataVersions.REQUIRED_VERSION
            val supportsUnsigned = version.isAtLeast(required.major, required.minor, required.patch)
            val signature = resolveSignature(
                property, container.nameResolver as NameTable, container.typeTable as TypeTable, kind, supportsUnsigned
            )
            if (signature != null) {
                var constant = extractor.invoke((second as MemoizedLookup).invoke(kotlinClass), signature)
                if (constant != null) {
                    // For an unsigned expected type, a signed Byte, Short, Int or Long constant is
                    // rewrapped as an UnsignedConstant of the same width. For example, a
                    // ByteConstant holding -1 becomes UnsignedConstant((-1).toByte()). Other
                    // constant kinds, and any constant when the expected type is signed, are
                    // returned unchanged.
                    if (UnsignedTypes.isUnsignedType(expectedType)) {
                        constant = constant as ConstValue
                        if (constant is ByteConstant) {
                            return UnsignedConstant((constant.value as Number).toByte())
                        }
                        if (constant is ShortConstant) {
                            return UnsignedConstant((constant.value as Number).toShort())
                        }
                        if (constant is IntConstant) {
                            return UnsignedConstant((constant.value as Number).toInt())
                        }
                        if (constant is LongConstant) {
                            return UnsignedConstant((constant.value as Number).toLong())
                        }
                    }
                    return constant
                }
            }
        }
        return null
    }

    /**
     * PROPERTY looks up the property signature and then calls findAllWithDefaults with mask 8.
     * Mask 8 has none of bits 4, 0x10 or 0x20, so propertyFlag is true and isConst and moved pass
     * through as read. Any other kind takes the field signature. That field must end in
     * "$delegate" exactly when DELEGATE_FIELD is asked for, so BACKING_FIELD only matches a plain
     * field. A mismatch or a missing signature gives the empty list.
     */
    fun findByKind(
        container: ProtoOwner,
        property: ProtoProperty,
        kind: AnnotatedFieldKind,
    ): List<*> {
        val typeTable = container.typeTable as TypeTable
        val isConst = ProtoFlags.IS_CONST.get(property.flags)
        val moved = JvmSignatures.isMovedFromInterface(property)
        val nameResolver = container.nameResolver as NameTable
        if (kind == AnnotatedFieldKind.PROPERTY) {
            val signature = ReflectHelpers.propertySignatureFor(property, nameResolver, typeTable, 40)
            if (signature != null) {
                return findAllWithDefaults(this, container, signature, isConst, moved, 8)
            }
        } else {
            val signature = ReflectHelpers.propertySignatureFor(property, nameResolver, typeTable, 48)
            if (signature != null &&
                signature.signature.endsWith("\$delegate", false) == (kind == AnnotatedFieldKind.DELEGATE_FIELD)
            ) {
                return findMembers(container, signature, true, true, isConst, moved)
            }
        }
        return emptyList<Any?>()
    }

    /**
     * Returns an editor over the stored keyset, or creates and stores a new one. With a master key
     * in fourth it first reads the keyset encrypted. A parse or security failure there is logged,
     * and it then reads the same store from first as plaintext. A plaintext keyset with no keys
     * throws GeneralSecurityException to the caller, because only FileNotFoundException is caught.
     * Only that missing-file case leads to generating a key, and only when fifth holds a template.
     */
    fun readOrGenerateKeyset(): KeysetEditor? {
        try {
            val masterKey = fourth as AeadCipher?
            if (masterKey != null) {
                val error: Exception = try {
                    val keyset = KeysetData.readEncrypted(first as SessionStore, masterKey).keyset as KeysetMessage
                    // The editor wraps a builder merged with the read keyset's contents, so later
                    // key operations edit the builder rather than the message read from storage.
                    val builder = keyset.dynamicMethod(5) as ProtoBuilder
                    builder.copyOnWrite()
                    ProtoBuilder.mergeInto(builder.instance, keyset)
                    return KeysetEditor(builder as KeysetBuilder)
                } catch (e: ProtoParseException) {
                    e
                } catch (e: GeneralSecurityException) {
                    e
                }
                Log.w("e62", "cannot decrypt keyset: ", error)
            }
            val keyset = KeysetMessage.parseFrom((first as SessionStore).read(), ExtensionRegistries.empty())
            if (keyset.keyCount() <= 0) {
                throw GeneralSecurityException("empty keyset")
            }
            val builder = keyset.dynamicMethod(5) as ProtoBuilder
            builder.copyOnWrite()
            ProtoBuilder.mergeInto(builder.instance, keyset)
            return KeysetEditor(builder as KeysetBuilder)
        } catch (e: FileNotFoundException) {
            Log.w("e62", "keyset not found, will generate a new one", e)
            if (fifth as ValueHolder? != null) {
                val builder = KeysetMessage.newBuilder()
                val editor = KeysetEditor(builder)
                val templateHolder = fifth as ValueHolder
                // Java monitors are reentrant, so the inner synchronized on the same editor does
                // not block. One new key is made from the template and added to the empty builder.
                synchronized(editor) {
                    val template = templateHolder.value as KeyTemplateSpec
                    synchronized(editor) {
                        val key = editor.newKey(template)
                        builder.copyOnWrite()
                        (builder.instance as KeysetMessage).addKey(key)
                    }
                }
                // The builder holds exactly one key at this point, so the first key info's id is
                // the id of the key just added. That key is then searched for and made primary.
                val primaryId = KeysetInfos.infoOf(editor.handle().keyset as KeysetMessage).firstKeyInfo().keyId()
                synchronized(editor) {
                    var index = 0
                    // A linear search for the primary id. Running past the last key throws "key
                    // not found". A key found but not ENABLED throws instead of being made
                    // primary.
                    while (true) {
                        if (index >= ((editor.builder as KeysetBuilder).instance as KeysetMessage).keyCount()) {
                            throw GeneralSecurityException("key not found: " + primaryId)
                        }
                        val key = ((editor.builder as KeysetBuilder).instance as KeysetMessage).getKey(index)
                        if (key.keyId() == primaryId) {
                            if (key.status() != KeyState.ENABLED) {
                                throw GeneralSecurityException(
                                    "cannot set key as primary because it's not enabled: " + primaryId
                                )
                            }
                            val keysetBuilder: ProtoBuilder = editor.builder as KeysetBuilder
                            keysetBuilder.copyOnWrite()
                            (keysetBuilder.instance as KeysetMessage).setPrimaryKeyId(primaryId)
                            break
                        }
                        index++
                    }
                }
                if (fourth as AeadCipher? != null) {
                    val handle = editor.handle()
                    val writer = second as PrefsKeysetWriter
                    val masterKey = fourth as AeadCipher
                    val keyset = handle.keyset as KeysetMessage
                    // The keyset is encrypted with empty associated data and then decrypted and
                    // parsed again. A result that differs from the keyset throws "cannot encrypt
                    // keyset" before anything is written, and unparseable output goes to
                    // Failures.securityError with null returned.
                    val encrypted = masterKey.encrypt(keyset.toByteArray(), ByteArray(0))
                    try {
                        if (KeysetMessage.parseFrom(masterKey.decrypt(encrypted, ByteArray(0)), ExtensionRegistries.empty()) != keyset) {
                            throw GeneralSecurityException("cannot encrypt keyset")
                        }
                    } catch (parseError: ProtoParseException) {
                        Failures.securityError("invalid keyset, corrupted key material")
                        return null
                    }
                    // The stored message pairs the ciphertext with the keyset's info. It is then
                    // hex-encoded into the preferences under the writer's key.
                    val encryptedBuilder = EncryptedKeysetMessage.newBuilder()
                    val value = ByteStrings.copyFrom(0, encrypted.size, encrypted)
                    encryptedBuilder.copyOnWrite()
                    (encryptedBuilder.instance as EncryptedKeysetMessage).setEncryptedKeyset(value)
                    val info = KeysetInfos.infoOf(keyset)
                    encryptedBuilder.copyOnWrite()
                    (encryptedBuilder.instance as EncryptedKeysetMessage).setKeysetInfo(info)
                    val message = encryptedBuilder.build() as EncryptedKeysetMessage
                    // commit writes at once and reports success. A false result goes to
                    // Failures.ioError and returns null, so a keyset that was not saved is never
                    // handed back.
                    if (!(writer.editor as SharedPreferences.Editor)
                            .putString(writer.prefKey as String, HexCodec.encode(message.toByteArray())).commit()
                    ) {
                        Failures.ioError("Failed to write to SharedPreferences")
                        return null
                    }
                } else {
                    // Without a master key the new keyset is written as plain hex-encoded bytes
                    // under the same preference key.
                    val handle = editor.handle()
                    val writer = second as PrefsKeysetWriter
                    val keyset = handle.keyset as KeysetMessage
                    if (!(writer.editor as SharedPreferences.Editor)
                            .putString(writer.prefKey as String, HexCodec.encode(keyset.toByteArray())).commit()
                    ) {
                        Failures.ioError("Failed to write to SharedPreferences")
                        return null
                    }
                }
                return editor
            }
            // Reached when the keyset file is missing and fifth holds no template, so there is
            // nothing to generate from.
            Failures.securityError("cannot read or generate keyset")
            return null
        }
    }

    /**
     * Creates the Keystore key named by third when it does not exist yet. If creating it or using
     * a key created just now fails, the failure is logged and null is returned, and build then
     * keeps the keyset unencrypted. A key that already existed but cannot be used throws
     * KeyStoreException instead, so build stops rather than continuing without the cipher.
     */
    fun readMasterKey(): AeadCipher? {
        val keys = KeystoreKeys()
        val exists = keys.hasKey(third as String)
        if (!exists) {
            try {
                KeystoreKeys.generateKey(third as String)
            } catch (e: GeneralSecurityException) {
                Log.w("e62", "cannot use Android Keystore, it'll be disabled", e)
                return null
            } catch (e: ProviderException) {
                Log.w("e62", "cannot use Android Keystore, it'll be disabled", e)
                return null
            }
        }
        try {
            return keys.aeadFor(third as String)
        } catch (e: GeneralSecurityException) {
            if (exists) {
                throw KeyStoreException("the master key " + (third as String) + " exists but is unusable", e)
            }
            Log.w("e62", "cannot use Android Keystore, it'll be disabled", e)
            return null
        } catch (e: ProviderException) {
            if (exists) {
                throw KeyStoreException("the master key " + (third as String) + " exists but is unusable", e)
            }
            Log.w("e62", "cannot use Android Keystore, it'll be disabled", e)
            return null
        }
    }

    /**
     * Loads every finalized report through second. A file that fails with IOException is logged
     * and deleted. With a sessionId, only reports of that session are sent. A report lacking an
     * installation id or auth token is rebuilt with both from sixth's fetchIds(true) before
     * sending. Each send's completion continues on executor with ReportSentHandler, and whenAll
     * joins them all into the returned task.
     */
    fun uploadReports(
        executor: Executor,
        sessionId: String?,
    ): PendingTask {
        val files = (second as ReportPersistence).loadFinalizedReports()
        val reports = ArrayList<SessionReport>()
        for (item in files) {
            val file = item as File
            try {
                val text = ReportPersistence.readText(file)
                val report = ReportTransform.parseReport(text)
                val name = file.name
                reports.add(SessionReport(report, name, file))
            } catch (e: IOException) {
                Log.w("FirebaseCrashlytics", "Could not load report file " + file + "; deleting", e)
                file.delete()
            }
        }
        val tasks = ArrayList<Any?>()
        for (entry in reports) {
            var report = entry
            if (sessionId != null && sessionId != report.sessionId) {
                continue
            }
            val sender = third as ReportSender
            val data = report.report
            if (data.installationId == null || data.authToken == null) {
                val ids = (sixth as InstallIdProvider).fetchIds(true)
                val current = report.report
                val installationId = ids.installationId
                val idBuilder = current.toBuilder()
                idBuilder.installationId = installationId
                val withId = idBuilder.build()
                val authToken = ids.authToken
                val tokenBuilder = withId.toBuilder()
                tokenBuilder.authToken = authToken
                val withToken = tokenBuilder.build()
                val reportSessionId = report.sessionId
                val reportFile = report.file
                report = SessionReport(withToken, reportSessionId, reportFile)
            }
            // On-demand sends (a sessionId was given) skip queue.enqueue. They either run at once
            // on the queue's executor or are dropped when the queue is full.
            val onDemand = if (sessionId != null) 1 else 0
            val queue = sender.queue
            val pending = queue.pending
            val completion = synchronized(pending) {
                val result = TaskCompletion()
                if (onDemand != 0) {
                    (queue.counters.recorded as AtomicInteger).getAndIncrement()
                    // For example, with capacity 3 and 3 pending, the report is dropped and the
                    // dropped counter grows. In both branches the completion is set to the report
                    // right away, without waiting for the send, so the joined task does not wait
                    // on delivery.
                    if (queue.pending.size < queue.capacity) {
                        val log = ReportLog.INSTANCE
                        log.debug("Enqueueing report: " + report.sessionId)
                        log.debug("Queue size: " + queue.pending.size)
                        queue.executor.execute(SendReportTask(queue, report, result, 1.toByte()))
                        log.debug("Closing task for report: " + report.sessionId)
                        result.trySetResult(report)
                    } else {
                        queue.onQueueFull()
                        val message = "Dropping report due to queue being full: " + report.sessionId
                        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                            Log.d("FirebaseCrashlytics", message, null)
                        }
                        (queue.counters.dropped as AtomicInteger).getAndIncrement()
                        result.trySetResult(report)
                    }
                } else {
                    queue.enqueue(report, result)
                }
                result
            }
            tasks.add(completion.task.continueWith(executor, ReportSentHandler(this)))
        }
        return TaskUtils.whenAll(tasks)
    }

    /**
     * POSTs body to the URL in third through a new HttpClient built on each call, and executes
     * synchronously on the caller's thread.
     */
    fun postRequest(body: RequestPayload): HttpResponse {
        val requestBuilder = RequestBuilder()
        requestBuilder.url(third as String)
        requestBuilder.method("POST", body)
        val request = requestBuilder.build()
        val client = HttpClient(HttpClientConfig())
        return HttpCall(client, request, false).execute()
    }

    /**
     * Ensures the master table exists, then INSERT OR REPLACE keeps a single row under id 42,
     * overwriting its identity_hash with second's hash on each call.
     */
    fun createRoomMasterTable(connection: SqlConnection) {
        SqlHelper.execute(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        SqlHelper.execute(
            connection,
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" +
                (second as SchemaDelegate).identityHash as String + "')"
        )
    }

    /**
     * Only classes whose key is in the declared set in first are answered from the delegate in
     * sixth. Any other class is passed to ErrorMessages.throwWith, and null is returned only if
     * that call returns.
     */
    override fun getInstance(javaClass: Class<*>): Any? {
        if ((first as Set<*>).contains(ComponentKey.forClass(javaClass))) {
            val instance = (sixth as ComponentLookup).getInstance(javaClass)
            // A request for EventPublisher always receives a new LimitedPublisher over the
            // delegate's instance.
            if (javaClass != EventPublisher::class.java) {
                return instance
            }
            instance as EventPublisher
            return LimitedPublisher(instance)
        }
        ErrorMessages.throwWith(javaClass, ".", "Attempting to request an undeclared dependency ")
        return null
    }

    /**
     * Points first and second at a store and a writer for the same keyset name and preference
     * file. build needs these set first, since readOrGenerateKeyset casts both.
     */
    fun withSharedPref(context: Context, keysetName: String, prefFileName: String) {
        first = SessionStore(context, keysetName, prefFileName)
        second = PrefsKeysetWriter(context, keysetName, prefFileName)
    }

    override fun loadExtensionList(
        container: ProtoOwner,
        message: ProtoMessage,
        kind: Int,
        parameterIndex: Int,
        parameter: ProtoValueParameter,
    ): List<*> {
        if (kind == 0) {
            throw NullPointerException()
        }
        val nameResolver = container.nameResolver as NameTable
        val typeTable = container.typeTable as TypeTable
        var offset = 0
        val signature = resolveSignature(message, nameResolver, typeTable, kind, false)
        if (signature != null) {
            if (message is ProtoFunction) {
                val bits = message.presenceBits
                if ((bits and 0x20) == 32 || (bits and 0x40) == 64) {
                    offset = 1
                }
            } else if (message is ProtoProperty) {
                val bits = message.presenceBits
                if ((bits and 0x20) == 32 || (bits and 0x40) == 64) {
                    offset = 1
                }
            } else {
                if (message !is ProtoConstructor) {
                    throw UnsupportedOperationException("Unsupported message: " + message.javaClass.toString())
                }
                val classContainer = container as ClassOwner
                if (classContainer.kind == ClassCategory.ENUM_CLASS) {
                    offset = 2
                } else if (classContainer.isInner) {
                    offset = 1
                }
            }
            val index = parameterIndex + offset
            // Mask 60 sets bits 4, 0x10 and 0x20, so findMembers gets propertyFlag false, isConst
            // null and movedFlag false.
            return findAllWithDefaults(
                this, container,
                SignatureKey(StringBuilder(signature.signature).append('@').append(index).toString()),
                null, false, 60
            )
        }
        return emptyList<Any?>()
    }

    /**
     * Answered from sixth only for keys declared in fourth.
     */
    override fun getFallbackValuesInternal(key: ComponentKey): Set<*>? {
        if ((fourth as Set<*>).contains(key)) {
            return (sixth as ComponentLookup).getFallbackValuesInternal(key)
        }
        ErrorMessages.throwWith(key, ">.", "Attempting to request an undeclared dependency Set<")
        return null
    }

    /**
     * The backing field's annotations, through findByKind.
     */
    override fun bindAdapter(container: ProtoOwner, property: ProtoProperty): List<*> {
        return findByKind(container, property, AnnotatedFieldKind.BACKING_FIELD)
    }

    override fun getProvider(javaClass: Class<*>): ComponentProvider? {
        return findProvider(ComponentKey.forClass(javaClass))
    }

    /**
     * Answered from sixth only for keys declared in fifth.
     */
    override fun getSetProvider(key: ComponentKey): ComponentProvider? {
        if ((fifth as Set<*>).contains(key)) {
            return (sixth as ComponentLookup).getSetProvider(key)
        }
        ErrorMessages.throwWith(key, ">>.", "Attempting to request an undeclared dependency Provider<Set<")
        return null
    }

    /**
     * Kind 3 with DEFAULT_VALUE reads the property's stored default through loadConstant.
     */
    override fun loadDefault(container: ProtoOwner, property: ProtoProperty, expectedType: TypeRef): Any? {
        return loadConstant(container, property, 3, expectedType, ConstantExtractors.DEFAULT_VALUE)
    }

    /**
     * Answered from sixth only for keys declared in third.
     */
    override fun getBinding(key: ComponentKey): DeferredComponent? {
        if ((third as Set<*>).contains(key)) {
            return (sixth as ComponentLookup).getBinding(key)
        }
        ErrorMessages.throwWith(key, ">.", "Attempting to request an undeclared dependency Deferred<")
        return null
    }

    /**
     * Kind 2 takes the property path through findByKind. Other kinds resolve the member's
     * signature and look it up with mask 60. An unresolvable signature gives the empty list.
     */
    override fun loadProperties(container: ProtoOwner, message: ProtoMessage, kind: Int): List<*> {
        if (kind == 0) {
            throw NullPointerException()
        }
        if (kind == 2) {
            return findByKind(container, message as ProtoProperty, AnnotatedFieldKind.PROPERTY)
        }
        val signature = resolveSignature(
            message, container.nameResolver as NameTable, container.typeTable as TypeTable, kind, false
        )
        if (signature == null) {
            return emptyList<Any?>()
        }
        return findAllWithDefaults(this, container, signature, null, false, 60)
    }

    /**
     * Deserializes each TYPE_ANNOTATION extension entry with the deserializer in fifth. The list
     * is sized to the collection when the extension is one, and starts at 10 otherwise.
     */
    override fun loadTypeList(type: ProtoType, nameResolver: NameTable): ArrayList<Any?> {
        val annotations = type.getExtension(JvmExtensions.TYPE_ANNOTATION) as Iterable<*>
        val list = ArrayList<Any?>(if (annotations is Collection<*>) annotations.size else 10)
        for (annotation in annotations) {
            list.add((fifth as AnnotationDeserializer).deserialize(annotation as ProtoAnnotation, nameResolver))
        }
        return list
    }

    /**
     * Answered from sixth only for keys declared in second.
     */
    override fun findProvider(key: ComponentKey): ComponentProvider? {
        if ((second as Set<*>).contains(key)) {
            return (sixth as ComponentLookup).findProvider(key)
        }
        ErrorMessages.throwWith(key, ">.", "Attempting to request an undeclared dependency Provider<")
        return null
    }

    /**
     * The same as loadTypeList, but for a type parameter's TYPE_PARAMETER_ANNOTATION entries.
     */
    override fun loadValueParameters(
        typeParameter: ProtoTypeParameter,
        nameResolver: NameTable,
    ): ArrayList<Any?> {
        val annotations = typeParameter.getExtension(JvmExtensions.TYPE_PARAMETER_ANNOTATION) as Iterable<*>
        val list = ArrayList<Any?>(if (annotations is Collection<*>) annotations.size else 10)
        for (annotation in annotations) {
            list.add((fifth as AnnotationDeserializer).deserialize(annotation as ProtoAnnotation, nameResolver))
        }
        return list
    }

    /**
     * Like getInstance but keyed directly and without the EventPublisher wrapping.
     */
    override fun getInstanceOrNull(key: ComponentKey): Any? {
        if ((first as Set<*>).contains(key)) {
            return (sixth as ComponentLookup).getInstanceOrNull(key)
        }
        ErrorMessages.throwWith(key, ".", "Attempting to request an undeclared dependency ")
        return null
    }

    override fun loadReceiverAnnotations(
        container: ProtoOwner,
        message: ProtoMessage,
        kind: Int,
    ): List<*> {
        if (kind == 0) {
            throw NullPointerException()
        }
        val signature = resolveSignature(
            message, container.nameResolver as NameTable, container.typeTable as TypeTable, kind, false
        )
        if (signature != null) {
            return findAllWithDefaults(this, container, SignatureKey(signature.signature + "@0"), null, false, 60)
        }
        return emptyList<Any?>()
    }

    /**
     * An enum entry's annotations are keyed as its name, "#", then the class's internal name, for
     * example "RED#pkg/Color".
     */
    override fun loadTypeAliases(
        container: ProtoOwner,
        entry: ProtoEnumEntry,
    ): List<*> {
        val name = (container.nameResolver as NameTable).getString(entry.nameId)
        val className = JvmTypeNames.internalName((container as ClassOwner).classId.asFqName())
        return findAllWithDefaults(
            this, container,
            SignatureKey(StringBuilder(name).append('#').append(className).toString()),
            null, false, 60
        )
    }

    /**
     * Kind 2 with CONSTANT reads the property's compile-time value through loadConstant.
     */
    override fun resolveConstant(
        container: ProtoOwner,
        property: ProtoProperty,
        expectedType: TypeRef,
    ): Any? {
        return loadConstant(container, property, 2, expectedType, ConstantExtractors.CONSTANT)
    }

    /**
     * The delegate field's annotations, through findByKind.
     */
    override fun loadSetterList(container: ProtoOwner, property: ProtoProperty): List<*> {
        return findByKind(container, property, AnnotatedFieldKind.DELEGATE_FIELD)
    }

    /**
     * Adds one file part named name for the content at uri. The file name is read from the
     * _display_name column, or column 0 when that column is absent. The content is copied to a
     * file with UriCopier, and the part's type comes from the file's extension. Any exception,
     * including the !! on a null display name when the query returns no cursor, is logged and no
     * part is added.
     */
    suspend fun copyUriToFile(
        uri: Uri,
        name: String,
        builder: PartsBuilder,
    ) {
        val context = first as Context
        var contentType: ContentType? = null
        try {
            val cursor = context.contentResolver.query(uri, null, null, null, null)
            val displayName: String?
            if (cursor != null) {
                displayName = try {
                    cursor.moveToFirst()
                    val columnIndex = cursor.getColumnIndex("_display_name")
                    cursor.getString(if (columnIndex < 0) 0 else columnIndex)
                } finally {
                    cursor.close()
                }
            } else {
                displayName = null
            }
            cursor?.close()
            val copier = UriCopier(context, 1.toByte())
            val file = copier.copy(uri, displayName!!) as File?
            if (file != null) {
                TypeTable.logDebug(arrayOf<Any?>(file.absolutePath))
                val extension = MimeTypeMap.getFileExtensionFromUrl(file.absolutePath)
                val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                if (mimeType != null) {
                    try {
                        contentType = MediaTypes.parse(mimeType)
                    } catch (e: IllegalArgumentException) {
                        // an unparseable type leaves the part without a content type
                    }
                }
                val content = FileContent(contentType, file, 1.toByte())
                val part = MultipartParts.formDataPart(name, file.name, content)
                @Suppress("UNCHECKED_CAST")
                (builder.parts as ArrayList<Any?>).add(part)
            }
        } catch (e: Exception) {
            TypeTable.logError(arrayOfNulls<Any>(0))
        }
    }

    /**
     * Reads a class's annotations by reflection on its runtime class. Each annotation not excluded
     * by createContextIfAllowed gets its arguments loaded into a bundle that adds it to the list.
     * A container with no KotlinClassSource class goes to ErrorMessages.throwMissing.
     */
    override fun loadAnnotations(container: ClassOwner): ArrayList<Any?>? {
        val source = container.source as SourceRef
        val classSource = if (source is KotlinClassSource) source else null
        val kotlinClass = classSource?.kotlinClass
        if (kotlinClass != null) {
            val list = ArrayList<Any?>(1)
            val iterator = ArrayIteration.iteratorOf(kotlinClass.klass.declaredAnnotations)
            while (iterator.hasNext()) {
                val annotation = iterator.next() as Annotation
                val annotationClass = JvmClassMapping.javaClassOf(JvmClassMapping.annotationClass(annotation))
                val bundle = createContextIfAllowed(
                    ReflectClassIds.classIdOf(annotationClass), ReflectAnnotationSource(annotation), list
                )
                if (bundle != null) {
                    ReflectHelpers.loadAnnotationArguments(bundle, annotation, annotationClass)
                }
            }
            return list
        }
        ErrorMessages.throwMissing(container.classId.asString(), "Class for loading annotations is not found: ")
        return null
    }

    /**
     * Each URI becomes a part named by its position, "0", "1" and so on, all in one payload.
     */
    suspend fun attachUris(uris: List<*>): MultipartPayload {
        val builder = PartsBuilder(8.toByte())
        uris.forEachIndexed { index, item ->
            copyUriToFile(item as Uri, index.toString(), builder)
        }
        return builder.build()
    }

    /**
     * Synchronized so concurrent builds do not generate two keysets. fourth must be set before
     * readOrGenerateKeyset reads it. With no master key name in third, fourth keeps whatever it
     * held before.
     */
    @Synchronized
    fun build(): KeysetManagerResult {
        if (third as String? != null) {
            fourth = readMasterKey()
        }
        sixth = readOrGenerateKeyset()
        val result = KeysetManagerResult()
        result.manager = sixth as KeysetEditor?
        return result
    }

    /**
     * Turns each entry into a form part, in the map's insertion order. A String becomes a text
     * part. A File is added only when its extension maps to a MIME type. A Uri is copied through
     * copyUriToFile, and a List becomes a nested multipart of its URIs under the file name "abc".
     * A Bitmap becomes JPEG bytes. Values of any other type add nothing. The payload is returned
     * with an UploadListener attached.
     */
    suspend fun buildAttachments(values: LinkedHashMap<*, *>): FileContent {
        val builder = PartsBuilder(8.toByte())
        builder.setType(MultipartPayload.FORM)
        val keys = values.keys.iterator()
        val map: Map<*, *> = values
        while (keys.hasNext()) {
            val name = keys.next() as String
            when (val value = map[name]) {
                is String -> {
                    val part = MultipartParts.formDataPart(name, null, ResourceUtils.textBody(value, null))
                    @Suppress("UNCHECKED_CAST")
                    (builder.parts as ArrayList<Any?>).add(part)
                }

                is File -> {
                    val extension = MimeTypeMap.getFileExtensionFromUrl(value.absolutePath)
                    val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                    if (mimeType != null) {
                        val fileName = value.name
                        var contentType: ContentType? = null
                        try {
                            contentType = MediaTypes.parse(mimeType)
                        } catch (e: IllegalArgumentException) {
                            // an unparseable type leaves the part without a content type
                        }
                        builder.addPart(name, fileName, FileContent(contentType, value, 1.toByte()))
                    }
                }

                is Uri -> {
                    copyUriToFile(value, name, builder)
                }

                is List<*> -> {
                    val body = attachUris(value)
                    builder.addPart(name, "abc", body as RequestPayload)
                }

                is Bitmap -> {
                    // Quality drops by 10 before each compress, so the first try uses 90. Tries
                    // continue while the output exceeds 2,048,000 bytes and quality is above 5, so
                    // 90, 80 and so on down to 0 at most, which is ten compressions. The stream is
                    // reset each round so only the last try's bytes remain.
                    val stream = ByteArrayOutputStream()
                    var quality = 100
                    // lower the JPEG quality until the image fits the size limit
                    do {
                        try {
                            stream.flush()
                            stream.reset()
                        } catch (e: IOException) {
                            TypeTable.logWarning()
                        }
                        quality -= 10
                        value.compress(Bitmap.CompressFormat.JPEG, quality, stream)
                    } while (stream.toByteArray().size > 2048000 && quality > 5)
                    val bytes = stream.toByteArray()
                    var contentType: ContentType? = null
                    try {
                        contentType = MediaTypes.parse("image/jpeg")
                    } catch (e: IllegalArgumentException) {
                        // an unparseable type leaves the part without a content type
                    }
                    val length = bytes.size
                    // Offset 0 and count equal to the array length are always within bounds here.
                    ByteBounds.checkOffsetAndCount(bytes.size.toLong(), 0L, length.toLong())
                    builder.addPart(name, "attachment.png", ByteContent(contentType, length, bytes))
                }
            }
        }
        val payload = builder.build()
        val listener = UploadListener(this, 1.toByte())
        val content = FileContent()
        content.payload = payload
        content.listener = listener
        return content
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun readStreamToString(inputStream: InputStream): String {
            BufferedInputStream(inputStream).use { bufferedInputStream ->
                ByteArrayOutputStream().use { byteArrayOutputStream ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val length = bufferedInputStream.read(buffer)
                        if (length == -1) {
                            break
                        }
                        byteArrayOutputStream.write(buffer, 0, length)
                    }
                    return byteArrayOutputStream.toString(StandardCharsets.UTF_8.name())
                }
            }
        }

        /**
         * Builds the report-upload role. It creates the data capture and persistence, then a
         * "FIREBASE_CRASHLYTICS_REPORT" JSON transport and an upload queue using the current
         * settings. TransportHost must be initialized before getInstance. The slots end up as
         * first capture, second persistence, third sender, fourth sessionStore, fifth metadata and
         * sixth idProvider, which uploadReports reads.
         */
        @JvmStatic
        fun createReportingCoordinator(
            context: Context,
            idProvider: InstallIdProvider,
            fileStore: ReportFileStore,
            appSettings: SettingsSource,
            sessionStore: SessionStore,
            metadata: ContextBundle,
            stackTrimmer: AnnotationDeserializer,
            settings: SettingsSource,
            counters: DemandCounters,
            policy: ReportPolicy,
            buildInfo: AppBuildInfo,
        ): FirebaseCrashlyticsBuilder {
            val dataCapture = CrashDataCapture(context, idProvider, appSettings, stackTrimmer, settings)
            val persistence = ReportPersistence(fileStore, settings, policy)
            TransportHost.initialize(context)
            val transport = TransportHost.getInstance()
                .newFactory(TransportDestination(ReportSender.ENDPOINT_PREFIX, ReportSender.ENDPOINT_SUFFIX))
                .getTransport("FIREBASE_CRASHLYTICS_REPORT", PayloadEncoding("json"), ReportSender.PAYLOAD_TRANSFORM)
            val queue = UploadQueue(transport, settings.currentSettings(), counters)
            val sender = ReportSender(queue)
            val result = FirebaseCrashlyticsBuilder()
            result.first = dataCapture
            result.second = persistence
            result.third = sender
            result.fourth = sessionStore
            result.fifth = metadata
            result.sixth = idProvider
            return result
        }

        @JvmStatic
        fun createButtonColorStateList(context: Context, baseColor: Int): ColorStateList {
            val colors = IntArray(4)
            val highlight = ThemeColors.color(context, R.attr.colorControlHighlight)
            colors[0] = ThemeColors.disabledColor(context, R.attr.colorButtonNormal)
            val states = Array(4) { IntArray(0) }
            states[0] = ThemeColors.DISABLED_STATE
            states[1] = ThemeColors.PRESSED_STATE
            val pressed = ColorMixing.composite(highlight, baseColor)
            states[2] = ThemeColors.FOCUSED_STATE
            val focused = ColorMixing.composite(highlight, baseColor)
            states[3] = ThemeColors.EMPTY_STATE
            colors[1] = pressed
            colors[2] = focused
            colors[3] = baseColor
            return ColorStateList(states, colors)
        }

        /**
         * Each mask bit forces one argument. Bit 4 makes propertyFlag false, bit 0x10 makes
         * isConst null and bit 0x20 makes movedFlag false. fieldFlag is always false. With mask 8,
         * none of the bits apply, so propertyFlag is true and both flags pass through.
         */
        @JvmStatic
        fun findAllWithDefaults(
            loader: FirebaseCrashlyticsBuilder,
            container: ProtoOwner,
            signature: SignatureKey,
            isConst: Boolean?,
            movedFlag: Boolean,
            mask: Int,
        ): List<*> {
            return loader.findMembers(
                container, signature,
                (mask and 4) == 0, false,
                if ((mask and 0x10) != 0) null else isConst,
                if ((mask and 0x20) != 0) false else movedFlag
            )
        }

        @JvmStatic
        fun resolveSignature(
            message: ProtoMessage,
            nameResolver: NameTable,
            typeTable: TypeTable,
            kind: Int,
            flag: Boolean,
        ): SignatureKey? {
            // kind is encoded starting at 1; 0 is not a valid value
            if (kind == 0) {
                throw NullPointerException()
            }
            if (message is ProtoConstructor) {
                val signature = JvmSignatures.constructorSignature(message, nameResolver, typeTable)
                if (signature != null) {
                    return MemberLookup.fromJvm(signature)
                }
            } else if (message is ProtoFunction) {
                val signature = JvmSignatures.methodSignature(message, nameResolver, typeTable)
                if (signature != null) {
                    return MemberLookup.fromJvm(signature)
                }
            } else if (message is ProtoProperty) {
                val propertySignature = ProtoExtensions.getExtensionOrNull(
                    message as ExtensibleMessage, JvmExtensions.PROPERTY_SIGNATURE
                ) as PropertySignatureProto?
                if (propertySignature != null) {
                    val ordinal = KindUtils.ordinal(kind)
                    if (ordinal == 1) {
                        return ReflectHelpers.propertySignature(message, nameResolver, typeTable, true, true, flag)
                    }
                    if (ordinal == 2) {
                        if ((propertySignature.presenceBits and 4) == 4) {
                            val getter = propertySignature.getter
                            val getterName = nameResolver.getString(getter.nameId)
                            val getterDesc = nameResolver.getString(getter.descId)
                            return SignatureKey(getterName + getterDesc)
                        }
                        return null
                    }
                    if (ordinal == 3) {
                        if ((propertySignature.presenceBits and 8) == 8) {
                            val setter = propertySignature.setter
                            val setterName = nameResolver.getString(setter.nameId)
                            val setterDesc = nameResolver.getString(setter.descId)
                            return SignatureKey(setterName + setterDesc)
                        }
                        return null
                    }
                }
            }
            return null
        }

        /**
         * Builds the layers a rating bar draws at a square size from dimenRes. Each star is used
         * as-is when it is already a bitmap of that size, otherwise it is drawn onto a new
         * size-by-size bitmap. The full star serves as both background and progress, and the
         * progress copy repeats along x so it fills the bar's width. The half star is the
         * secondary progress. The layer ids tell the rating bar which layer is which.
         */
        @JvmStatic
        fun createRatingBarDrawable(cache: DrawableCache, context: Context, dimenRes: Int): LayerDrawable {
            val size = context.resources.getDimensionPixelSize(dimenRes)
            val star = cache.getDrawable(context, R.drawable.abc_star_black_48dp)
            val halfStar = cache.getDrawable(context, R.drawable.abc_star_half_black_48dp)
            val background: BitmapDrawable
            val tiled: BitmapDrawable
            if (star is BitmapDrawable && star.intrinsicWidth == size && star.intrinsicHeight == size) {
                background = star
                tiled = BitmapDrawable(star.bitmap)
            } else {
                val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                star.setBounds(0, 0, size, size)
                star.draw(canvas)
                background = BitmapDrawable(bitmap)
                tiled = BitmapDrawable(bitmap)
            }
            tiled.setTileModeX(Shader.TileMode.REPEAT)
            val half: BitmapDrawable
            if (halfStar is BitmapDrawable && halfStar.intrinsicWidth == size && halfStar.intrinsicHeight == size) {
                half = halfStar
            } else {
                val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                halfStar.setBounds(0, 0, size, size)
                halfStar.draw(canvas)
                half = BitmapDrawable(bitmap)
            }
            val layers = LayerDrawable(arrayOf<Drawable>(background, half, tiled))
            layers.setId(0, android.R.id.background)
            layers.setId(1, android.R.id.secondaryProgress)
            layers.setId(2, android.R.id.progress)
            return layers
        }

        /**
         * Turns a string map into an unmodifiable list of entries sorted by EntryComparator. A
         * null key or value goes to Errors.throwNull, and null is returned only if that call
         * returns.
         */
        @JvmStatic
        fun declareDependency(value: Map<*, *>): List<AttributeEntry>? {
            val list = ArrayList<AttributeEntry>()
            list.ensureCapacity(value.size)
            for (entry in value.entries) {
                val key = entry.key as String?
                if (key != null) {
                    val entryValue = entry.value as String?
                    if (entryValue != null) {
                        list.add(AttributeEntry(key, entryValue))
                        continue
                    }
                    Errors.throwNull("Null value")
                    return null
                }
                Errors.throwNull("Null key")
                return null
            }
            Collections.sort(list, EntryComparator(8.toByte()))
            return Collections.unmodifiableList(list)
        }

        @JvmStatic
        fun setPorterDuffColorFilter(drawable: Drawable, color: Int, mode: PorterDuff.Mode?) {
            drawable.mutate().setColorFilter(TintFilters.create(color, mode ?: TintFilters.DEFAULT_MODE))
        }

        /**
         * Adds to an event the session's log, when there is one, and the custom and internal keys
         * from metadata's fourth and fifth stores. The app part is rebuilt only when either key
         * list is non-empty, keeping its other fields. Each store's map is copied under that
         * store's lock so the event gets a stable snapshot.
         */
        @JvmStatic
        fun enrichEvent(event: CrashEvent, sessionStore: SessionStore, metadata: ContextBundle, eventKeys: Map<*, *>): CrashEvent {
            val builder = event.toBuilder()
            val logString = (sessionStore.logStore as LogStore).logString()
            if (logString != null) {
                builder.log = EventLog(logString)
            } else if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "No log data to include with this event.", null)
            }
            val empty = eventKeys.isEmpty()
            val customKeys = metadata.fourth as KeyMap
            val mergedKeys: Map<*, *>
            if (empty) {
                val store = (customKeys.reference as AtomicMarkableReference<*>).reference as KeyValueStore
                mergedKeys = synchronized(store) {
                    Collections.unmodifiableMap(HashMap(store.keyValues))
                }
            } else {
                val store = (customKeys.reference as AtomicMarkableReference<*>).reference as KeyValueStore
                val current = synchronized(store) {
                    Collections.unmodifiableMap(HashMap(store.keyValues))
                }
                // Event keys overlay the current custom keys, with key and value both passed
                // through sanitize with 1024. Once 64 keys are held, a new key is skipped and
                // counted, while an existing key is still overwritten. For example, with 64 stored
                // keys and 3 new event keys, all 3 are ignored.
                val combined = HashMap<Any?, Any?>(current)
                var ignored = 0
                for (entry in eventKeys.entries) {
                    val key = KeyValueStore.sanitize(1024, entry.key as String?)
                    if (combined.size >= 64 && !combined.containsKey(key)) {
                        ignored++
                        continue
                    }
                    combined[key] = KeyValueStore.sanitize(1024, entry.value as String?)
                }
                if (ignored > 0) {
                    Log.w(
                        "FirebaseCrashlytics",
                        "Ignored " + ignored + " keys when adding event specific keys. Maximum allowable: 1024", null
                    )
                }
                mergedKeys = Collections.unmodifiableMap(combined)
            }
            val customAttributes = declareDependency(mergedKeys)
            val internalStore = ((metadata.fifth as KeyMap).reference as AtomicMarkableReference<*>).reference as KeyValueStore
            val internalKeys = synchronized(internalStore) {
                Collections.unmodifiableMap(HashMap(internalStore.keyValues))
            }
            val internalAttributes = declareDependency(internalKeys)
            if (!customAttributes!!.isEmpty() || !internalAttributes!!.isEmpty()) {
                val app = event.app
                val execution = app.execution
                val background = app.background
                val process = app.process
                val appProcesses = app.appProcesses
                val orientation = app.orientation
                builder.app = EventApplication(
                    execution, customAttributes, internalAttributes, background, process, appProcesses, orientation
                )
            }
            return builder.build()
        }

        /**
         * Copies the rollout assignments under the snapshot's lock and turns each into a rollout
         * entry. An assignment missing its variantId, rolloutId or parameterKey goes to
         * Errors.throwNull and ends the method with null. No assignments returns the event
         * unchanged.
         */
        @JvmStatic
        fun buildExperiments(event: CrashEvent, metadata: ContextBundle): EventReport? {
            val snapshot = metadata.sixth as RolloutsSnapshot
            val assignments: List<*> = synchronized(snapshot) {
                Collections.unmodifiableList(ArrayList(snapshot.assignments))
            }
            val rollouts = ArrayList<Any?>()
            var index = 0
            while (index < assignments.size) {
                val assignment = assignments[index] as RolloutRecord
                val rolloutBuilder = RolloutBuilder()
                val data = assignment as RolloutRecordData
                val variantId = data.variantId
                if (variantId != null) {
                    val rolloutId = data.rolloutId
                    if (rolloutId != null) {
                        rolloutBuilder.variant = RolloutVariant(rolloutId, variantId)
                        val parameterKey = data.parameterKey
                        if (parameterKey != null) {
                            rolloutBuilder.parameterKey = parameterKey
                            rolloutBuilder.parameterValue = data.parameterValue
                            rolloutBuilder.templateVersion = data.templateVersion
                            // Bit 1 of setFlags records that templateVersion was set on the
                            // builder.
                            rolloutBuilder.setFlags = rolloutBuilder.setFlags or 1
                            rollouts.add(rolloutBuilder.build())
                            index++
                            continue
                        }
                        Errors.throwNull("Null parameterKey")
                        return null
                    }
                    Errors.throwNull("Null rolloutId")
                    return null
                }
                Errors.throwNull("Null variantId")
                return null
            }
            if (rollouts.isEmpty()) {
                return event
            }
            val builder = event.toBuilder()
            builder.rollouts = RolloutsPayload(rollouts)
            return builder.build()
        }

        /**
         * A linear scan, which is enough for getTintList's tables of at most seven ids.
         */
        @JvmStatic
        fun containsInt(intArray: IntArray, search: Int): Boolean {
            for (i in intArray) {
                if (i == search) {
                    return true
                }
            }
            return false
        }
    }
}
