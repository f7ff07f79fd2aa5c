// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

import com.lornevex.dds.publication.DataWriterQos;
import com.lornevex.dds.subscription.DataReaderQos;
import com.lornevex.dds.topic.TopicQos;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Generic operations on QoS holders: deep copy, reset to defaults and the consistency rules
 * checked when an entity is created or its QoS is set. All of them work on public fields by
 * reflection, so they apply to every QoS root, policy and struct alike.
 */
public final class QosSupport {

    private static final ClassValue<Map<String, Field>> FIELDS = new ClassValue<Map<String, Field>>() {
        @Override
        protected Map<String, Field> computeValue(Class<?> type) {
            Map<String, Field> fields = new LinkedHashMap<>();
            for (Field f : type.getFields()) {
                int mod = f.getModifiers();
                if (!Modifier.isStatic(mod) && !Modifier.isFinal(mod)) {
                    fields.put(f.getName(), f);
                }
            }
            return fields;
        }
    };

    private QosSupport() {
    }

    /** Deep copy of every public field of src into dst (same class). */
    public static void copy(Object dst, Object src) {
        if (dst.getClass() != src.getClass()) {
            throw new RETCODE_BAD_PARAMETER("cannot copy " + src.getClass().getName()
                    + " into " + dst.getClass().getName());
        }
        if (dst != src) {
            copyFields(dst, src);
        }
    }

    /** Sets every field of qos back to the value a new instance has. */
    public static void reset(Object qos) {
        copy(qos, newInstance(qos.getClass()));
    }

    /** Throws RETCODE_INCONSISTENT_POLICY when a rule is broken; -1 counts as unlimited. */
    public static void checkConsistency(Object qos) {
        checkNode(qos, "");
        if (qos instanceof TopicQos) {
            TopicQos q = (TopicQos) qos;
            checkHistory(q.history, q.resource_limits);
        } else if (qos instanceof DataWriterQos) {
            DataWriterQos q = (DataWriterQos) qos;
            checkHistory(q.history, q.resource_limits);
        } else if (qos instanceof DataReaderQos) {
            DataReaderQos q = (DataReaderQos) qos;
            checkHistory(q.history, q.resource_limits);
            if (compare(q.deadline.period, q.time_based_filter.minimum_separation) < 0) {
                fail("deadline.period is shorter than time_based_filter.minimum_separation");
            }
        }
    }

    static Map<String, Field> fields(Class<?> type) {
        return FIELDS.get(type);
    }

    static Object newInstance(Class<?> type) {
        try {
            return type.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot instantiate " + type.getName(), e);
        }
    }

    /** Values that are shared rather than copied. */
    static boolean isImmutable(Object v) {
        return v instanceof Number || v instanceof Boolean || v instanceof Character
                || v instanceof String || v instanceof Enum || v instanceof InetAddress;
    }

    private static void copyFields(Object dst, Object src) {
        try {
            for (Field f : fields(src.getClass()).values()) {
                Object v = f.get(src);
                if (f.getType() == Object.class) {
                    f.set(dst, v);
                } else {
                    f.set(dst, copyValue(f.get(dst), v));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Returns the value to store in the destination, reusing current where possible. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object copyValue(Object current, Object v) {
        if (v == null || isImmutable(v)) {
            return v;
        }
        if (v instanceof byte[]) {
            return ((byte[]) v).clone();
        }
        Object dst = current != null && current.getClass() == v.getClass() ? current : newInstance(v.getClass());
        if (v instanceof StringSeq) {
            ((StringSeq) dst).copy_from((StringSeq) v);
        } else if (v instanceof ByteSeq) {
            ((ByteSeq) dst).copy_from((ByteSeq) v);
        } else if (v instanceof List) {
            List d = (List) dst;
            d.clear();
            for (Object e : (List) v) {
                d.add(copyValue(null, e));
            }
        } else {
            copyFields(dst, v);
        }
        return dst;
    }

    private static void checkNode(Object node, String path) {
        if (node instanceof ResourceLimitsQosPolicy) {
            ResourceLimitsQosPolicy r = (ResourceLimitsQosPolicy) node;
            if (r.max_samples != -1 && r.max_samples_per_instance != -1
                    && r.max_samples < r.max_samples_per_instance) {
                fail(path + "max_samples is below max_samples_per_instance");
            }
        } else if (node instanceof AllocationSettings_t) {
            AllocationSettings_t a = (AllocationSettings_t) node;
            if (exceeds(a.initial_count, a.max_count)) {
                fail(path + "initial_count exceeds max_count");
            }
        } else if (node instanceof RtpsReliableWriterProtocol_t) {
            RtpsReliableWriterProtocol_t w = (RtpsReliableWriterProtocol_t) node;
            if (exceeds(w.low_watermark, w.high_watermark)) {
                fail(path + "low_watermark exceeds high_watermark");
            }
        } else if (node instanceof DatabaseQosPolicy) {
            DatabaseQosPolicy d = (DatabaseQosPolicy) node;
            if (exceeds(d.initial_weak_references, d.max_weak_references)) {
                fail(path + "initial_weak_references exceeds max_weak_references");
            }
        } else if (node instanceof DiscoveryConfigQosPolicy) {
            DiscoveryConfigQosPolicy d = (DiscoveryConfigQosPolicy) node;
            if (compare(d.min_initial_participant_announcement_period,
                    d.max_initial_participant_announcement_period) > 0) {
                fail(path + "min_initial_participant_announcement_period exceeds the max");
            }
        }
        try {
            for (Field f : fields(node.getClass()).values()) {
                Object v = f.get(node);
                if (v == null || f.getType() == Object.class || isImmutable(v) || v instanceof byte[]
                        || v instanceof StringSeq || v instanceof ByteSeq) {
                    continue;
                }
                if (v instanceof List) {
                    for (Object e : (List<?>) v) {
                        if (!isImmutable(e)) {
                            checkNode(e, path + f.getName() + ".element.");
                        }
                    }
                } else {
                    checkNode(v, path + f.getName() + ".");
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void checkHistory(HistoryQosPolicy history, ResourceLimitsQosPolicy limits) {
        if (history.kind == HistoryQosPolicyKind.KEEP_LAST_HISTORY_QOS
                && exceeds(history.depth, limits.max_samples_per_instance)) {
            fail("history.depth exceeds resource_limits.max_samples_per_instance");
        }
    }

    /** True when a is larger than b, where -1 stands for unlimited. */
    private static boolean exceeds(int a, int b) {
        return b != -1 && (a == -1 || a > b);
    }

    private static int compare(Duration_t a, Duration_t b) {
        int c = Integer.compare(a.sec, b.sec);
        return c != 0 ? c : Integer.compare(a.nanosec, b.nanosec);
    }

    private static void fail(String message) {
        throw new RETCODE_INCONSISTENT_POLICY("inconsistent QoS: " + message);
    }
}
