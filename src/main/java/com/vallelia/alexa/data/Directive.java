/*
 * Models a voice-service directive as header, endpoint and payload objects with private fields.
 * Apart from Caption.setContent, no code here sets these fields, so values arrive only through
 * reflection-based filling such as JSON parsing. Any field the JSON lacks stays null, 0 or false.
 * The type checks combine the header's namespace and name with payload fields, so callers can
 * route a directive without touching nested nulls. Payload gathers the fields of all directive
 * kinds in one class, and each kind fills only its own.
 */
package com.vallelia.alexa.data;

import java.util.List;

/**
 * One directive of the voice service's answer, as its JSON part reads:
 * {"directive": {"header": {...}, "endpoint": {...}, "payload": {...}}}.
 */
public class Directive {
    private static final String PLAY_BEHAVIOR_ENQUEUE = "ENQUEUE";
    private static final String NAMESPACE_SPEECH = "SpeechSynthesizer";
    private static final String NAMESPACE_AUDIO_PLAYER = "AudioPlayer";
    private static final String NAMESPACE_TEMPLATE = "TemplateRuntime";

    /**
     * Null when the JSON has no header; every type check tests for that first.
     */
    private Header header;
    private Endpoint endpoint;
    private Payload payload;

    public Header getHeader() {
        return header;
    }

    public Endpoint getEndpoint() {
        return endpoint;
    }

    public Payload getPayload() {
        return payload;
    }

    /**
     * Speech that is to be played after the speech before it.
     */
    public boolean isPlayBehaviorEnqueue() {
        // True only for SpeechSynthesizer directives whose playBehavior is exactly "ENQUEUE"; a
        // missing header or payload gives false.
        return header != null && NAMESPACE_SPEECH.equals(header.namespace) && payload != null
                && PLAY_BEHAVIOR_ENQUEUE.equals(payload.playBehavior);
    }

    /**
     * Any directive of the audio player (music, radio, ...), which the watch can't play.
     */
    public boolean isTypeAudioPlay() {
        return header != null && NAMESPACE_AUDIO_PLAYER.equals(header.namespace);
    }

    /**
     * The audio player's Play, whose caption is in the audio item's stream.
     */
    public boolean isTypePlay() {
        // isTypeAudioPlay runs first, which proves header is non-null before header.name is read.
        // A Stop or any other AudioPlayer name gives false here but true there.
        return isTypeAudioPlay() && "Play".equals(header.name);
    }

    public boolean isTypeTemplate() {
        return header != null && NAMESPACE_TEMPLATE.equals(header.namespace);
    }

    /**
     * Matches the outer {"directive": ...} object, so the JSON part can be read whole and then
     * unwrapped with getDirective.
     */
    public static class DirectiveWrapper {
        private Directive directive;

        public Directive getDirective() {
            return directive;
        }
    }

    public static class Header {
        private String namespace;
        private String name;
        private String messageId;
        private String dialogRequestId;
        private String correlationToken;
        private String instance;

        public String getNamespace() {
            return namespace;
        }

        public String getName() {
            return name;
        }

        public String getMessageId() {
            return messageId;
        }

        public String getDialogRequestId() {
            return dialogRequestId;
        }

        public String getCorrelationToken() {
            return correlationToken;
        }

        public String getInstance() {
            return instance;
        }
    }

    public static class Endpoint {
        private String endpointId;

        public String getEndpointId() {
            return endpointId;
        }
    }

    /**
     * Carries every payload field that any handled directive uses; for a given directive most of
     * them are null, 0 or false.
     */
    public static class Payload {
        private String url;
        private String format;
        private String token;
        private String type;
        private String scheduledTime;
        private String label;
        private List<String> tokens;
        /**
         * Reads 0 when absent, which can't be told apart from a zero timeout sent by the service.
         */
        private long timeoutInMilliseconds;
        private String gateway;
        private String endpoint;
        private String playBehavior;
        private Caption caption;
        private AudioItem audioItem;
        /**
         * The doubles default to 0.0 and the flag to false when absent, so an absent delta reads
         * as zero.
         */
        private double rangeValueDelta;
        private boolean rangeValueDeltaDefault;
        private double rangeValue;
        private String timeZone;
        /**
         * Null when absent; otherwise getLocales returns this list itself, not a copy.
         */
        private List<String> locales;

        public String getUrl() {
            return url;
        }

        public String getFormat() {
            return format;
        }

        /**
         * A missing token reads as the empty string, so callers can compare or store it without a
         * null check.
         */
        public String getToken() {
            return token == null ? "" : token;
        }

        public String getType() {
            return type;
        }

        public String getScheduledTime() {
            return scheduledTime;
        }

        public String getLabel() {
            return label;
        }

        public List<String> getTokens() {
            return tokens;
        }

        public long getTimeoutInMilliseconds() {
            return timeoutInMilliseconds;
        }

        public String getGateway() {
            return gateway;
        }

        public String getEndpoint() {
            return endpoint;
        }

        public String getPlayBehavior() {
            return playBehavior;
        }

        public Caption getCaption() {
            return caption;
        }

        public AudioItem getAudioItem() {
            return audioItem;
        }

        public double getRangeValueDelta() {
            return rangeValueDelta;
        }

        public boolean isRangeValueDeltaDefault() {
            return rangeValueDeltaDefault;
        }

        public double getRangeValue() {
            return rangeValue;
        }

        public String getTimeZone() {
            return timeZone;
        }

        public List<String> getLocales() {
            return locales;
        }

        /**
         * The text of a speech or a stream (WebVTT, or plain text).
         */
        public static class Caption {
            private String content;
            private String type;

            public String getContent() {
                return content;
            }

            /**
             * The only setter in Directive, letting a caller replace the caption text after
             * parsing.
             */
            public void setContent(String content) {
                this.content = content;
            }

            public String getType() {
                return type;
            }
        }

        public static class AudioItem {
            private Stream stream;

            public Stream getStream() {
                return stream;
            }
        }

        /**
         * Reached through payload.audioItem.stream; any link in that chain may be null, so each
         * one needs checking.
         */
        public static class Stream {
            private String url;
            private Caption caption;

            public String getUrl() {
                return url;
            }

            public Caption getCaption() {
                return caption;
            }
        }
    }
}
