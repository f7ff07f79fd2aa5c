<?xml version="1.0" encoding="UTF-8"?>
<!--
  Turns a JMS configuration file (see JMS_QoS_schema.xsd) into a DDS XML QoS document.

  For each library L:  <dds><qos_library name="L"> ... </qos_library></dds>
  For each connection_factory F of L:
    participant_qos F_DDS_JMS_ConnectionFactory  all children of F except domain_id and session
    publisher_qos   F_DDS_JMS_Publisher          session/* except session_name; session_name -> publisher_name
    subscriber_qos  F_DDS_JMS_Subscriber         session/* except session_name and asynchronous_publisher;
                                                 session_name -> subscriber_name
  For each topic T of L:
    topic_qos       T_DDS_JMS_Topic              all children of T except keyed, producer and consumer
    datawriter_qos  T_DDS_JMS_DataWriter         producer/*
    datareader_qos  T_DDS_JMS_DataReader         consumer/*
  A JMS base_name becomes a DDS base_name on each of the three elements:
    "::L2::O" -> "L2::O<suffix>",  "O" -> "L::O<suffix>".
  Policies are copied as they are, without namespaces, attributes in a namespace and comments.
-->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">

  <xsl:output method="xml" encoding="UTF-8"/>
  <xsl:strip-space elements="*"/>

  <xsl:template match="/">
    <dds>
      <xsl:for-each select="jms/library">
        <qos_library name="{@name}">
          <xsl:apply-templates select="connection_factory|topic"/>
        </qos_library>
      </xsl:for-each>
    </dds>
  </xsl:template>

  <xsl:template match="connection_factory">
    <participant_qos name="{@name}_DDS_JMS_ConnectionFactory">
      <xsl:call-template name="base">
        <xsl:with-param name="suffix" select="'_DDS_JMS_ConnectionFactory'"/>
      </xsl:call-template>
      <xsl:apply-templates select="*[not(self::domain_id or self::session)]" mode="copy"/>
    </participant_qos>
    <publisher_qos name="{@name}_DDS_JMS_Publisher">
      <xsl:call-template name="base">
        <xsl:with-param name="suffix" select="'_DDS_JMS_Publisher'"/>
      </xsl:call-template>
      <xsl:apply-templates select="session/*[not(self::session_name)]" mode="copy"/>
      <xsl:for-each select="session/session_name">
        <publisher_name>
          <xsl:apply-templates select="node()" mode="copy"/>
        </publisher_name>
      </xsl:for-each>
    </publisher_qos>
    <subscriber_qos name="{@name}_DDS_JMS_Subscriber">
      <xsl:call-template name="base">
        <xsl:with-param name="suffix" select="'_DDS_JMS_Subscriber'"/>
      </xsl:call-template>
      <xsl:apply-templates select="session/*[not(self::session_name or self::asynchronous_publisher)]"
                           mode="copy"/>
      <xsl:for-each select="session/session_name">
        <subscriber_name>
          <xsl:apply-templates select="node()" mode="copy"/>
        </subscriber_name>
      </xsl:for-each>
    </subscriber_qos>
  </xsl:template>

  <xsl:template match="topic">
    <topic_qos name="{@name}_DDS_JMS_Topic">
      <xsl:call-template name="base">
        <xsl:with-param name="suffix" select="'_DDS_JMS_Topic'"/>
      </xsl:call-template>
      <xsl:apply-templates select="*[not(self::keyed or self::producer or self::consumer)]" mode="copy"/>
    </topic_qos>
    <datawriter_qos name="{@name}_DDS_JMS_DataWriter">
      <xsl:call-template name="base">
        <xsl:with-param name="suffix" select="'_DDS_JMS_DataWriter'"/>
      </xsl:call-template>
      <xsl:apply-templates select="producer/*" mode="copy"/>
    </datawriter_qos>
    <datareader_qos name="{@name}_DDS_JMS_DataReader">
      <xsl:call-template name="base">
        <xsl:with-param name="suffix" select="'_DDS_JMS_DataReader'"/>
      </xsl:call-template>
      <xsl:apply-templates select="consumer/*" mode="copy"/>
    </datareader_qos>
  </xsl:template>

  <!-- base_name attribute of the current object, qualified with its library, plus suffix. -->
  <xsl:template name="base">
    <xsl:param name="suffix"/>
    <xsl:if test="@base_name">
      <xsl:attribute name="base_name">
        <xsl:choose>
          <xsl:when test="starts-with(@base_name, '::')">
            <xsl:value-of select="concat(substring(@base_name, 3), $suffix)"/>
          </xsl:when>
          <xsl:when test="contains(@base_name, '::')">
            <xsl:value-of select="concat(@base_name, $suffix)"/>
          </xsl:when>
          <xsl:otherwise>
            <xsl:value-of select="concat(../@name, '::', @base_name, $suffix)"/>
          </xsl:otherwise>
        </xsl:choose>
      </xsl:attribute>
    </xsl:if>
  </xsl:template>

  <!-- Namespace-free copy (xsl:copy-of would carry the namespaces in scope, e.g. xmlns:xsi). -->
  <xsl:template match="*" mode="copy">
    <xsl:element name="{local-name()}">
      <xsl:for-each select="@*[namespace-uri() = '']">
        <xsl:attribute name="{local-name()}">
          <xsl:value-of select="."/>
        </xsl:attribute>
      </xsl:for-each>
      <xsl:apply-templates select="node()" mode="copy"/>
    </xsl:element>
  </xsl:template>

  <xsl:template match="text()" mode="copy">
    <xsl:value-of select="."/>
  </xsl:template>

  <xsl:template match="comment()|processing-instruction()" mode="copy"/>

</xsl:stylesheet>
