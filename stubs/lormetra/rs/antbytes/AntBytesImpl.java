// Stand-in for lormetra.rs.antbytes.AntBytesImpl: reflection over the annotated fields of message classes.
// Fields whose bytes lie beyond the data are skipped. A class without @Page matches when all its annotated fields
// read the values a new instance holds.
package lormetra.rs.antbytes;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class AntBytesImpl implements AntBytes {
    private final List<Class<?>> classes = new ArrayList<>();

    @Override
    public void register(Class<?> messageClass) {
        classes.add(messageClass);
    }

    @Override
    public Object fromAntBytes(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            for (Class<?> c : classes) {
                Object message = newInstance(c);
                if (message != null && matches(message, data)) {
                    return decode(message, data);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }

    @Override
    public <T> T instanceFromAntBytes(Class<T> messageClass, byte[] data) {
        T message = newInstance(messageClass);
        try {
            return message == null ? null : decode(message, data == null ? new byte[0] : data);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public byte[] toAntBytes(Object message) {
        return toAntBytes(message, 8);
    }

    @Override
    public byte[] toAntBytes(Object message, int length) {
        if (message == null) {
            return null;
        }
        byte[] out = new byte[length];
        try {
            for (Slot s : layout(message.getClass(), null)) {
                write(s, message, out);
            }
            // the flags written above decide which dynamic fields are present and where
            for (Slot s : layout(message.getClass(), out)) {
                if (s.dynamic) {
                    write(s, message, out);
                }
            }
        } catch (IllegalAccessException e) {
            return null;
        }
        return out;
    }

    private static <T> T newInstance(Class<T> c) {
        try {
            Constructor<T> constructor = c.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    private static boolean matches(Object message, byte[] data) throws IllegalAccessException {
        List<Slot> slots = layout(message.getClass(), data);
        boolean paged = false;
        for (Slot s : slots) {
            paged |= s.field.isAnnotationPresent(Page.class);
        }
        boolean keyed = false;
        for (Slot s : slots) {
            Page page = s.field.getAnnotation(Page.class);
            Required required = s.field.getAnnotation(Required.class);
            if (paged && page == null && required == null || s.field.getType() == int[].class) {
                continue;
            }
            long expected = page != null ? page.value() : required != null ? required.value() : get(s.field, message);
            if (!s.fits(data.length) || s.read(data) != expected) {
                return false;
            }
            keyed = true;
        }
        return keyed;
    }

    private static <T> T decode(T message, byte[] data) throws IllegalAccessException {
        for (Slot s : layout(message.getClass(), data)) {
            if (s.field.getType() == int[].class) {
                int[] values = new int[Math.max(0, (data.length - s.index) / s.bytes())];
                for (int i = 0; i < values.length; i++) {
                    values[i] = (int) s.at(s.index + i * s.bytes()).read(data);
                }
                s.field.set(message, values);
            } else if (s.fits(data.length)) {
                long value = s.read(data);
                Class<?> type = s.field.getType();
                if (type == boolean.class) {
                    s.field.setBoolean(message, value != 0);
                } else if (type == long.class) {
                    s.field.setLong(message, value);
                } else {
                    s.field.setInt(message, (int) value);
                }
            }
        }
        return message;
    }

    private static void write(Slot s, Object message, byte[] out) throws IllegalAccessException {
        if (s.field.getType() == int[].class) {
            int[] values = (int[]) s.field.get(message);
            for (int i = 0; values != null && i < values.length; i++) {
                Slot element = s.at(s.index + i * s.bytes());
                if (element.fits(out.length)) {
                    element.write(out, values[i]);
                }
            }
        } else if (s.fits(out.length)) {
            Page page = s.field.getAnnotation(Page.class);
            s.write(out, page != null ? page.value() : get(s.field, message));
        }
    }

    private static long get(Field field, Object message) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (type == boolean.class) {
            return field.getBoolean(message) ? 1 : 0;
        }
        return type == long.class ? field.getLong(message) : field.getInt(message);
    }

    /** The annotated fields; with flags given, the dynamic ones that are present, placed, else none of those. */
    private static List<Slot> layout(Class<?> c, byte[] flags) {
        List<Slot> fixed = new ArrayList<>();
        List<Slot> dynamic = new ArrayList<>();
        for (Field f : c.getDeclaredFields()) {
            Slot s = Slot.of(f);
            if (s != null) {
                f.setAccessible(true);
                (s.dynamic ? dynamic : fixed).add(s);
            }
        }
        if (flags != null) {
            dynamic.sort(Comparator.comparingInt(s -> s.field.getAnnotation(Dynamic.class).order()));
            int shift = 0;
            for (Slot s : dynamic) {
                Dynamic d = s.field.getAnnotation(Dynamic.class);
                boolean set = d.value() / 8 < flags.length && BitBytes.inputLSB(flags, d.value(), 1, false) == 1;
                if (set != d.inverse()) {
                    fixed.add(s.at(s.index + shift));
                    shift += s.bytes();
                }
            }
        }
        return fixed;
    }

    /** Where a field lies: bitLength bits from startBit of byte index, counted from the LSB (lsb) or the MSB. */
    private static final class Slot {
        final Field field;
        final int index;
        final int startBit;
        final int bitLength;
        final boolean lsb;
        final boolean signed;
        final boolean dynamic;

        Slot(Field field, int index, int startBit, int bitLength, boolean lsb, boolean signed) {
            this.field = field;
            this.index = index;
            this.startBit = startBit;
            this.bitLength = bitLength;
            this.lsb = lsb;
            this.signed = signed;
            this.dynamic = field.isAnnotationPresent(Dynamic.class);
        }

        static Slot of(Field f) {
            if (f.isAnnotationPresent(Page.class)) {
                return new Slot(f, 0, 0, 8, false, false);
            } else if (f.isAnnotationPresent(U8BIT.class)) {
                return new Slot(f, f.getAnnotation(U8BIT.class).value(), 0, 8, false, false);
            } else if (f.isAnnotationPresent(S8BIT.class)) {
                return new Slot(f, f.getAnnotation(S8BIT.class).value(), 0, 8, false, true);
            } else if (f.isAnnotationPresent(U16BIT.class)) {
                return new Slot(f, f.getAnnotation(U16BIT.class).value(), 0, 16, false, false);
            } else if (f.isAnnotationPresent(S16BIT.class)) {
                return new Slot(f, f.getAnnotation(S16BIT.class).value(), 0, 16, false, true);
            } else if (f.isAnnotationPresent(U32BIT.class)) {
                return new Slot(f, f.getAnnotation(U32BIT.class).value(), 0, 32, false, false);
            } else if (f.isAnnotationPresent(LSBU16BIT.class)) {
                return new Slot(f, f.getAnnotation(LSBU16BIT.class).value(), 0, 16, true, false);
            } else if (f.isAnnotationPresent(LSBS16BIT.class)) {
                return new Slot(f, f.getAnnotation(LSBS16BIT.class).value(), 0, 16, true, true);
            } else if (f.isAnnotationPresent(LSBU24BIT.class)) {
                return new Slot(f, f.getAnnotation(LSBU24BIT.class).value(), 0, 24, true, false);
            } else if (f.isAnnotationPresent(LSBU32BIT.class)) {
                return new Slot(f, f.getAnnotation(LSBU32BIT.class).value(), 0, 32, true, false);
            } else if (f.isAnnotationPresent(UXBIT.class)) {
                UXBIT x = f.getAnnotation(UXBIT.class);
                return new Slot(f, x.value(), x.startBit(), x.bitLength(), false, false);
            } else if (f.isAnnotationPresent(LSBUXBIT.class)) {
                LSBUXBIT x = f.getAnnotation(LSBUXBIT.class);
                return new Slot(f, x.value(), x.startBit(), x.bitLength(), true, false);
            } else if (f.isAnnotationPresent(Flag.class)) {
                Flag x = f.getAnnotation(Flag.class);
                return new Slot(f, x.startByte(), x.value(), 1, true, false);
            }
            return null;
        }

        Slot at(int newIndex) {
            return new Slot(field, newIndex, startBit, bitLength, lsb, signed);
        }

        int bytes() {
            return (startBit + bitLength + 7) / 8;
        }

        boolean fits(int length) {
            return index >= 0 && index + bytes() <= length;
        }

        long read(byte[] data) {
            return lsb ? BitBytes.inputLSB(data, index * 8 + startBit, bitLength, signed)
                    : BitBytes.input(data, index, startBit, bitLength, signed);
        }

        void write(byte[] data, long value) {
            if (lsb) {
                BitBytes.outputLSB(data, index * 8 + startBit, value, bitLength);
            } else {
                BitBytes.output(data, index, startBit, value, bitLength);
            }
        }
    }
}
