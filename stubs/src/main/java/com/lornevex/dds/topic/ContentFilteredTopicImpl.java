// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.topic;

import com.lornevex.dds.domain.DomainParticipant;
import com.lornevex.dds.infrastructure.StringSeq;

/** A content-filtered topic created by a participant; readers on it get only matching samples. */
public class ContentFilteredTopicImpl implements ContentFilteredTopic, NativeTopicDescription {

    private final String _name;
    private final TopicImpl _related;
    private final ContentFilter _filter;

    /**
     * Compiles the expression (parameters %0, %1, ... replaced by their text) against the
     * related topic's type; null when it does not compile.
     */
    public static ContentFilteredTopicImpl create(String name, TopicImpl related, String expression,
                                                  StringSeq parameters) {
        String text = expression;
        for (int i = parameters.size() - 1; i >= 0; i--) {
            text = text.replace("%" + i, parameters.get(i));
        }
        ContentFilter filter = ContentFilter.compile(text, related.get_data_type().get_type());
        return filter == null ? null : new ContentFilteredTopicImpl(name, related, filter);
    }

    private ContentFilteredTopicImpl(String name, TopicImpl related, ContentFilter filter) {
        _name = name;
        _related = related;
        _filter = filter;
    }

    public String get_name() {
        return _name;
    }

    public String get_type_name() {
        return _related.get_type_name();
    }

    public DomainParticipant get_participant() {
        return _related.get_participant();
    }

    public TypeSupportImpl get_data_type() {
        return _related.get_data_type();
    }

    public Topic get_related_topic() {
        return _related;
    }

    public ContentFilter get_filterI() {
        return _filter;
    }
}
