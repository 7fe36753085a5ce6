/*
 * Builds name and descriptor pairs for constructors, functions and properties described by
 * protobuf messages, and reads such messages from String[] data. Each builder prefers an explicit
 * signature extension on the message. Where that extension lacks a name or descriptor, the builder
 * falls back to the message's own name index or to a descriptor assembled from types through
 * getTypeName. A type without a class name makes the builder return null. Both readers decode
 * bytes, read a delimited string table first, and then parse the rest with the static extension
 * registry.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public final class ProtoSignatures {

    public static MethodSignature buildConstructorSignature(ConstructorProto constructor, StringTable stringTable, Assertions nameResolver) {
        String name = null;
        String desc = null;
        MethodProto method = null;

        // Calling getClass on each argument acts as a null check: a null table or resolver throws
        // NullPointerException before any other work.
        stringTable.getClass();
        nameResolver.getClass();

        ExtensionType signature = ProtoExtensions.constructorSignature;
        signature.getClass();
        method = (MethodProto) CoordinateFormatter.getExtensionOrNull(constructor, signature);

        // Bit 1 of the extension's bitField marks a name index and bit 2 a descriptor index.
        // Without the extension, or with a bit clear, the name is "<init>" and the descriptor is
        // computed below.
        if (method != null && (method.bitField & 1) == 1) {
            name = stringTable.getString(method.name);
        } else {
            name = "<init>";
        }

        if (method != null && (method.bitField & 2) == 2) {
            desc = stringTable.getString(method.desc);
        } else {
            List<ValueProto> valueParams = constructor.valueParameters;
            valueParams.getClass();
            Iterable<ValueProto> params = valueParams;
            // The initial capacity comes from RouteUtils.sizeOrDefault with 10 as fallback; it
            // only sizes the list and does not cap it.
            List<String> buffer = new ArrayList<>(RouteUtils.sizeOrDefault(10, params));

            for (ValueProto parameter : params) {
                parameter.getClass();
                TypeProto type = LocaleUtils.parameterType(parameter, nameResolver);
                String typeName = getTypeName(type, stringTable);
                // A single parameter whose type has no class name aborts the whole signature with
                // null rather than producing a partial descriptor.
                if (typeName == null) {
                    return null;
                }
                buffer.add(typeName);
            }
            // The collected names are wrapped in "(" and ")V" with an empty separator, so types A
            // and B give "(AB)V"; a computed constructor descriptor ends in V.
            desc = CollectionUtils.joinToString(buffer, "", "(", ")V", null, 56);
        }
        return new MethodSignature(name, desc);
    }

    public static PropertySignature buildPropertySignature(PropertyProto property, StringTable strings, Assertions assertions, boolean requireSyntheticMethod) {
        strings.getClass();
        ExtensionType extensionType = ProtoExtensions.propertySignature;
        extensionType.getClass();
        SettingsProto settings = (SettingsProto)CoordinateFormatter.getExtensionOrNull(property, extensionType);
        // Without the property-signature extension there is no signature at all, whatever
        // requireSyntheticMethod says.
        if (settings == null) {
            return null;
        } else {
            SectionProto section = ((settings.bitField & 1) == 1) ? settings.field : null;

            int nameIndex;
            // With no section, requireSyntheticMethod forces null, and otherwise the property's
            // own name index is used. With a section, its name index is used if bit 1 is set, else
            // the property's.
            if (section == null) {
                if (requireSyntheticMethod) {
                    return null;
                }
                nameIndex = property.name;
            } else if ((section.bitField & 1) == 1) {
                nameIndex = section.name;
            } else {
                nameIndex = property.name;
            }

            String desc;
            // The section's descriptor index (bit 2) takes priority; otherwise the descriptor is
            // the property type's name alone, and a type with no class name returns null.
            if (section != null && (section.bitField & 2) == 2) {
                int descIndex = section.desc;
                desc = strings.getString(descIndex);
            } else {
                TypeProto type = LocaleUtils.propertyType(property, assertions);
                desc = getTypeName(type, strings);
                if (desc == null) {
                    return null;
                }
            }

            String name = strings.getString(nameIndex);
            return new PropertySignature(name, desc);
        }
    }

    public static MethodSignature buildFunctionSignature(FunctionProto function, StringTable strings, Assertions assertions) {
        strings.getClass();
        assertions.getClass();
        String name = null;
        String desc = null;
        ExtensionType extensionType = ProtoExtensions.methodSignature;
        extensionType.getClass();
        MethodProto method = (MethodProto)CoordinateFormatter.getExtensionOrNull(function, extensionType);

        int originalNameIndex = function.name;
        // Bit 1 of the method extension selects its name index; otherwise the function's own index
        // is used, so a missing extension still yields a name.
        int nameIndex = (method != null && (method.bitField & 1) == 1) ? method.name : originalNameIndex;

        if (method != null && (method.bitField & 2) == 2) {
            int descIndex = method.desc;
            desc = strings.getString(descIndex);
        } else {
            int flags = function.bitField;
            TypeProto receiverType;

            // Flag 32 means the receiver type is stored inline, and flag 64 means it is resolved
            // by id through the assertions table. With neither flag there is no receiver;
            // listOfNullable turns that into a list of zero or one element.
            if ((flags & 32) == 32) {
                receiverType = function.receiverType;
            } else {
                receiverType = ((flags & 64) == 64) ? assertions.get(function.receiverTypeId) : null;
            }
            Collection<TypeProto> types = (Collection<TypeProto>) RouteUtils.listOfNullable(receiverType);

            List<ValueProto> parameterList = function.valueParameters;
            parameterList.getClass();
            Iterable<ValueProto> parameters = parameterList;
            List<TypeProto> parameterTypes = new ArrayList<>(RouteUtils.sizeOrDefault(10, parameters));

            for (ValueProto parameter : parameters) {
                parameter.getClass();
                TypeProto type = LocaleUtils.parameterType(parameter, assertions);
                parameterTypes.add(type);
            }

            // The receiver comes before the value parameters, so receiver R, parameter A and
            // return type V build "(RA)" and then "(RA)V".
            ArrayList<TypeProto> allTypes = CollectionUtils.plus(types, parameterTypes);
            List<String> buffer = new ArrayList<>(RouteUtils.sizeOrDefault(10, allTypes));

            for (TypeProto type : allTypes) {
                String typeName = getTypeName(type, strings);
                if (typeName == null) {
                    return null;
                }
                buffer.add(typeName);
            }

            // The return type is checked after all parameters; a missing class name there also
            // yields null.
            TypeProto returnType = LocaleUtils.returnType(function, assertions);
            String returnTypeName = getTypeName(returnType, strings);
            if (returnTypeName == null) {
                return null;
            }

            String parameters1 = CollectionUtils.joinToString(buffer, "", "(", ")", null, 56);
            desc = parameters1.concat(returnTypeName);
        }
        name = strings.getString(nameIndex);
        return new MethodSignature(name, desc);
    }

    public static final boolean isPropertyFlagSet(PropertyProto property) {
        RangeBits flag = FlagTable.flag;
        // getClass throws NullPointerException when the flags extension is absent; the value is
        // read as a Number, and its int value is passed to FlagTable.flag.
        Object flags = property.getExtension(ProtoExtensions.flags);
        flags.getClass();
        return flag.get(((Number) flags).intValue());
    }

    public static String getTypeName(TypeProto type, StringTable strings) {
        String typeName = null;
        // Bit 16 marks a class-name index. Only then is the qualified name looked up and converted
        // by StringCodec.toDescriptor; otherwise null tells the callers to give up.
        boolean isNameSet = (type.bitField & 16) == 16;
        if (isNameSet) {
            int typeIndex = type.className;
            typeName = strings.getQualifiedName(typeIndex);
            typeName = StringCodec.toDescriptor(typeName);
        } else {
            typeName = null;
        }

        return typeName;
    }

    public static final NamePair readPackageFromBytes(String[] data, String[] strings) {
        try {
            strings.getClass();
            byte[] bytes = StringEncoder.toBytes(data);
            ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
            // The string table is read first because it is delimited at the head of the stream;
            // the parser then continues from the same stream position.
            PackageHolder packageHolder = readStringTable(stream, strings);
            TypeDescriptor2 parser = ClassFileProto.parser;
            parser.getClass();
            ProtoInputReader input = new ProtoInputReader(stream);
            ProtoMessage message = (ProtoMessage) parser.parsePartial(input, EXTENSION_REGISTRY);
            try {
                // checkLastTag(0) requires the input to end exactly at a message boundary; on
                // failure, the partial message is attached to the exception.
                input.checkLastTag(0);
            } catch (ProtoParseException e) {
                e.unfinishedMessage = message;
                throw e;
            }
            // Parsing is partial, so required fields are checked here; a message missing any of
            // them is reported as a ProtoParseException that carries it.
            if (!message.isInitialized()) {
                String text = new UninitializedProtoException().getMessage();
                ProtoParseException e = new ProtoParseException(text);
                e.unfinishedMessage = message;
                throw e;
            }
            ClassFileProto classProto = (ClassFileProto) message;
            return new NamePair(packageHolder, classProto);
        } catch (Throwable thrown) {
            // Any Throwable, checked ones included, is rethrown through sneakyThrow, so callers
            // get the original exception without it being declared or wrapped.
            throw sneakyThrow(thrown);
        }
    }

    public static PackageHolder readStringTable(ByteArrayInputStream stream, String[] strings) {
        Object companion = PackageHolder.companion;
        ProtoExtensionRegistry registry = EXTENSION_REGISTRY;
        PackageProto pkg = (PackageProto) PackageProto.parser.parseDelimited(stream, registry);
        return new PackageHolder(Objects.requireNonNull(pkg), strings);
    }

    public static final NamePair readClassFromBytes(String[] data, String[] metadata) {
        try {
            data.getClass();
            metadata.getClass();
            byte[] dataArray = StringEncoder.toBytes(data);
            ByteArrayInputStream stream = new ByteArrayInputStream(dataArray);
            PackageHolder packageHolder = readStringTable(stream, metadata);
            // Same flow as readPackageFromBytes, but both arrays are null-checked first and the
            // body after the string table is parsed as a ModuleProto.
            TypeDescriptor2 parser = ModuleProto.parser;
            parser.getClass();
            ProtoInputReader input = new ProtoInputReader(stream);
            ProtoMessage message = (ProtoMessage) parser.parsePartial(input, EXTENSION_REGISTRY);
            try {
                input.checkLastTag(0);
            } catch (ProtoParseException e) {
                e.unfinishedMessage = message;
                throw e;
            }
            if (!message.isInitialized()) {
                String text = new UninitializedProtoException().getMessage();
                ProtoParseException e = new ProtoParseException(text);
                e.unfinishedMessage = message;
                throw e;
            }
            ModuleProto moduleProto = (ModuleProto) message;
            return new NamePair(packageHolder, moduleProto);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // The registry built here is passed to every parse in this class; it includes the
        // signature and flags extensions that the builders above query.
        ProtoExtensionRegistry registry = new ProtoExtensionRegistry();
        registry.add(ProtoExtensions.constructorSignature);
        registry.add(ProtoExtensions.methodSignature);
        registry.add(ProtoExtensions.lambdaClassOriginName);
        registry.add(ProtoExtensions.propertySignature);
        registry.add(ProtoExtensions.flags);
        registry.add(ProtoExtensions.typeAnnotation);
        registry.add(ProtoExtensions.isRaw);
        registry.add(ProtoExtensions.typeParameterAnnotation);
        registry.add(ProtoExtensions.classModuleName);
        registry.add(ProtoExtensions.classLocalVariable);
        registry.add(ProtoExtensions.anonymousObjectOriginName);
        registry.add(ProtoExtensions.jvmClassFlags);
        registry.add(ProtoExtensions.packageModuleName);
        registry.add(ProtoExtensions.packageLocalVariable);
        EXTENSION_REGISTRY = registry;
    }

    /**
     * Declared after the static block but assigned inside it, which Java allows because the block
     * only writes the field.
     */
    public static final ProtoExtensionRegistry EXTENSION_REGISTRY;

}
