// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.domain;

import com.lornevex.dds.infrastructure.DurabilityQosPolicyKind;
import com.lornevex.dds.infrastructure.EndpointGroup_t;
import com.lornevex.dds.infrastructure.InstanceHandle_t;
import com.lornevex.dds.infrastructure.RETCODE_ALREADY_DELETED;
import com.lornevex.dds.infrastructure.RETCODE_BAD_PARAMETER;
import com.lornevex.dds.infrastructure.RETCODE_PRECONDITION_NOT_MET;
import com.lornevex.dds.infrastructure.Status;
import com.lornevex.dds.infrastructure.Time_t;
import com.lornevex.dds.topic.TopicImpl;
import com.lornevex.ndds.config.ModuleLogger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * The in-JVM registry of one domain id: every participant, writer and reader of that domain,
 * the matching between writers and readers, delivery of written samples, durable subscriptions
 * and the publications seen so far. All its state is guarded by the LocalDomain's monitor.
 */
public final class LocalDomain {

    static final int DURABILITY_QOS_POLICY_ID = 2;
    static final int RELIABILITY_QOS_POLICY_ID = 11;

    private static final Map<Integer, LocalDomain> DOMAINS = new HashMap<>();

    final int domainId;
    final List<DomainParticipantImpl> participants = new ArrayList<>();
    final List<LocalWriter> writers = new ArrayList<>();
    final List<LocalReader> readers = new ArrayList<>();
    /** Every publication ever created here, by handle; kept after the writer is deleted. */
    final Map<InstanceHandle_t, LocalWriter> publications = new HashMap<>();
    final Map<String, Durable> durable = new HashMap<>();
    private long _writeOrder;

    private LocalDomain(int domainId) {
        this.domainId = domainId;
    }

    static LocalDomain of(int domainId) {
        synchronized (DOMAINS) {
            return DOMAINS.computeIfAbsent(domainId, LocalDomain::new);
        }
    }

    /** One written sample, shared by the writer's history, the readers' queues and durable stores. */
    static final class Sample {
        final LocalWriter writer;
        final byte[] data;
        final InstanceHandle_t instance;
        long seq;
        final Time_t sourceTime;
        final long expiresAt;
        long order;
        int pendingAcks;
        boolean inHistory;
        private Object _decoded;

        Sample(LocalWriter writer, byte[] data, InstanceHandle_t instance, Time_t sourceTime, long expiresAt) {
            this.writer = writer;
            this.data = data;
            this.instance = instance;
            this.sourceTime = sourceTime;
            this.expiresAt = expiresAt;
        }

        boolean expired(long now) {
            return now >= expiresAt;
        }

        /** The sample decoded once, for content filters only (readers get their own copies). */
        Object decoded() {
            if (_decoded == null) {
                _decoded = writer.typeSupport.deserializeI(data);
            }
            return _decoded;
        }
    }

    /** The samples kept for one registered durable subscription. */
    static final class Durable {
        final String topicName;
        final LinkedHashSet<Sample> kept = new LinkedHashSet<>();

        Durable(String topicName) {
            this.topicName = topicName;
        }
    }

    // ------------------------------------------------------------------ participants

    synchronized void addParticipant(DomainParticipantImpl participant) {
        participants.add(participant);
    }

    synchronized void removeParticipant(DomainParticipantImpl participant) {
        participants.remove(participant);
    }

    /** The lowest participant id not used by a live participant of this domain. */
    synchronized int freeParticipantId() {
        int id = 0;
        while (true) {
            boolean used = false;
            for (DomainParticipantImpl p : participants) {
                used |= p.participantIdI() == id;
            }
            if (!used) {
                return id;
            }
            id++;
        }
    }

    /** Records a new topic; topics of the same name and another type in the domain are inconsistent. */
    synchronized void topicCreated(TopicImpl topic) {
        for (DomainParticipantImpl p : participants) {
            for (TopicImpl other : p.topicsI()) {
                if (other != topic && other.get_name().equals(topic.get_name())
                    && !other.get_type_name().equals(topic.get_type_name())) {
                    other.inconsistentI();
                    topic.inconsistentI();
                }
            }
        }
    }

    // ------------------------------------------------------------------ durable subscriptions

    synchronized void registerDurable(EndpointGroup_t group, String topicName) {
        if (group == null || group.role_name == null || topicName == null) {
            throw new RETCODE_BAD_PARAMETER("durable subscription needs a role name and a topic");
        }
        Durable d = durable.get(group.role_name);
        if (d == null) {
            durable.put(group.role_name, new Durable(topicName));
        } else if (!d.topicName.equals(topicName)) {
            throw new RETCODE_PRECONDITION_NOT_MET("durable subscription " + group.role_name
                + " is registered for topic " + d.topicName);
        }
    }

    synchronized void deleteDurable(EndpointGroup_t group) {
        if (group == null || durable.remove(group.role_name) == null) {
            throw new RETCODE_BAD_PARAMETER("unknown durable subscription");
        }
    }

    // ------------------------------------------------------------------ matching

    synchronized void addWriter(LocalWriter w) {
        writers.add(w);
        publications.put(w.handle, w);
        for (LocalReader r : readers) {
            evaluate(w, r);
        }
    }

    synchronized void addReader(LocalReader r) {
        readers.add(r);
        // What the reader receives first: its durable subscription's kept samples and the
        // history of matching writers, in write order.
        List<Sample> replay = new ArrayList<>();
        Durable d = r.roleName.isEmpty() ? null : durable.get(r.roleName);
        if (d != null && d.topicName.equals(r.topicName)) {
            for (Sample s : d.kept) {
                if (s.writer.typeName.equals(r.typeName)) {
                    replay.add(s);
                }
            }
        }
        for (LocalWriter w : writers) {
            if (incompatibility(w, r) == 0 && sameTopic(w, r) && replaysHistory(w, r)) {
                replay.addAll(w.history);
            }
        }
        replayTo(r, replay);
        for (LocalWriter w : writers) {
            evaluate(w, r);
        }
    }

    synchronized void removeWriter(LocalWriter w) {
        writers.remove(w);
        for (LocalReader r : new ArrayList<>(w.matched)) {
            unlink(w, r);
        }
        w.incompatible.clear();
        for (Sample s : w.history) {
            s.inHistory = false;
        }
        w.history.clear();
        w.cacheChanged();
    }

    synchronized void removeReader(LocalReader r) {
        readers.remove(r);
        for (LocalWriter w : new ArrayList<>(r.matched)) {
            unlink(w, r);
        }
        for (LocalWriter w : writers) {
            w.incompatible.remove(r);
        }
        r.dropAll();
    }

    synchronized void rematch(LocalWriter w) {
        for (LocalReader r : readers) {
            evaluate(w, r);
        }
    }

    private static boolean sameTopic(LocalWriter w, LocalReader r) {
        return !w.deleted && !r.deleted && w.topicName.equals(r.topicName) && w.typeName.equals(r.typeName)
            && partitionsMatch(w.partitions, r.partitions);
    }

    /** The id of the policy the reader asks more of than the writer offers, or 0. */
    private static int incompatibility(LocalWriter w, LocalReader r) {
        if (r.reliable && !w.reliable) {
            return RELIABILITY_QOS_POLICY_ID;
        }
        if (r.durability.ordinal() > w.durability.ordinal()) {
            return DURABILITY_QOS_POLICY_ID;
        }
        return 0;
    }

    private static boolean replaysHistory(LocalWriter w, LocalReader r) {
        return w.keepsHistory && r.durability != DurabilityQosPolicyKind.VOLATILE_DURABILITY_QOS;
    }

    /** Partitions match when they share a name; no partition means the default "" partition. */
    private static boolean partitionsMatch(List<String> a, List<String> b) {
        if (a.isEmpty() && b.isEmpty()) {
            return true;
        }
        for (String name : a.isEmpty() ? List.of("") : a) {
            if (b.isEmpty() ? name.isEmpty() : b.contains(name)) {
                return true;
            }
        }
        return false;
    }

    private void evaluate(LocalWriter w, LocalReader r) {
        boolean sameTopic = sameTopic(w, r);
        int policy = incompatibility(w, r);
        boolean match = sameTopic && policy == 0;
        boolean matched = w.matched.contains(r);
        if (match && !matched) {
            w.matched.add(r);
            r.matched.add(w);
            w.matchChanged(1, r);
            r.matchChanged(1, w);
            if (replaysHistory(w, r)) {
                replayTo(r, new ArrayList<>(w.history));
            }
        } else if (!match && matched) {
            unlink(w, r);
        }
        if (sameTopic && policy != 0) {
            if (w.incompatible.add(r)) {
                w.incompatibleQos(policy);
                r.incompatibleQos(policy);
            }
        } else {
            w.incompatible.remove(r);
        }
    }

    private void unlink(LocalWriter w, LocalReader r) {
        w.matched.remove(r);
        r.matched.remove(w);
        w.matchChanged(-1, r);
        r.matchChanged(-1, w);
    }

    private void replayTo(LocalReader r, List<Sample> samples) {
        samples.sort(Comparator.comparingLong(s -> s.order));
        long now = System.currentTimeMillis();
        Sample previous = null;
        for (Sample s : samples) {
            if (s != previous) {
                deliver(r, s, now);
            }
            previous = s;
        }
    }

    // ------------------------------------------------------------------ data

    /** Delivers a prepared sample to the matched readers and the durable subscriptions of its topic. */
    synchronized void publish(Sample s) {
        LocalWriter w = s.writer;
        if (w.deleted) {
            throw new RETCODE_ALREADY_DELETED("data writer deleted");
        }
        s.order = ++_writeOrder;
        s.seq = ++w.lastSeq;
        w.written(s.instance);
        long now = System.currentTimeMillis();
        if (w.keepsHistory) {
            w.addToHistory(s);
        }
        for (LocalReader r : w.matched) {
            deliver(r, s, now);
        }
        for (Durable d : durable.values()) {
            if (d.topicName.equals(w.topicName)) {
                d.kept.removeIf(k -> k.expired(now));
                d.kept.add(s);
            }
        }
        w.cacheChanged();
    }

    private void deliver(LocalReader r, Sample s, long now) {
        Long last = r.lastSeq.get(s.writer);
        if (last != null && s.seq <= last) {
            return;
        }
        r.lastSeq.put(s.writer, s.seq);
        if (s.expired(now)) {
            return;
        }
        if (r.filter != null) {
            boolean pass;
            try {
                pass = r.filter.matches(s.decoded());
            } catch (RuntimeException e) {
                ModuleLogger.DDS.logStackTrace(LocalDomain.class, "deliver", e);
                pass = false;
            }
            if (!pass) {
                return;
            }
        }
        r.enqueue(s, now);
    }

    /** The reader no longer owes an acknowledgment for the sample. */
    void acknowledge(LocalReader r, Sample s) {
        if (r.unacked.remove(s) != null && --s.pendingAcks == 0) {
            s.writer.pending.remove(s);
            s.writer.cacheChanged();
        }
    }

    /**
     * The reader is done with the sample (taken it, or acknowledged it when it acknowledges
     * explicitly): its durable subscription no longer keeps it.
     */
    void taken(LocalReader r, Sample s) {
        Durable d = r.roleName.isEmpty() ? null : durable.get(r.roleName);
        if (d != null) {
            d.kept.remove(s);
        }
    }

    // ------------------------------------------------------------------ helpers

    static Time_t now() {
        long ms = System.currentTimeMillis();
        return new Time_t((int) (ms / 1000), (int) (ms % 1000) * 1000000);
    }

    /** The int fields of a status class whose names end in _change, looked up once per class. */
    private static final ClassValue<List<Field>> CHANGE_FIELDS = new ClassValue<List<Field>>() {
        @Override
        protected List<Field> computeValue(Class<?> type) {
            List<Field> fields = new ArrayList<>();
            for (Field f : type.getFields()) {
                if (f.getName().endsWith("_change") && f.getType() == int.class) {
                    fields.add(f);
                }
            }
            return fields;
        }
    };

    /** Sets every int field whose name ends in _change back to 0 (the status has been read). */
    static void resetChanges(Status status) {
        try {
            for (Field f : CHANGE_FIELDS.get(status.getClass())) {
                f.setInt(status, 0);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Fills holder with its initial value: for the sample-lost status, which nothing in-process
     * changes, since no sample is lost inside one process.
     */
    static void untracked(Status holder) {
        holder.copy_from(fresh(holder));
    }

    /** A new status of the same class as status, with its initial value. */
    private static Status fresh(Status status) {
        try {
            return status.getClass().getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** True when an int field of status whose name ends in _change is not 0. */
    static boolean hasChanges(Status status) {
        try {
            for (Field f : CHANGE_FIELDS.get(status.getClass())) {
                if (f.getInt(status) != 0) {
                    return true;
                }
            }
            return false;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A fresh copy of current for a callback; resets its changes. */
    static Status snapshot(Status current) {
        return take(current, fresh(current));
    }

    /** Earliest of two due times (System.nanoTime()), either of them null. */
    static Long earliest(Long a, Long b) {
        return a == null || (b != null && b - a < 0) ? b : a;
    }

    /** A fresh copy of current for a callback or a get_*_status call; resets its changes. */
    static <T extends Status> T take(T current, T holder) {
        holder.copy_from(current);
        resetChanges(current);
        return holder;
    }
}
