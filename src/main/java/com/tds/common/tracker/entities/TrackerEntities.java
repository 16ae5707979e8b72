/*
 * Holds protobuf-style messages: a PageList has repeated Page records; a Page has repeated Section
 * and Header records and four strings; a Section has an int and repeated Entry records; Entry and
 * Header each have two strings. Each message keeps a shared DEFAULT_INSTANCE, private mutators, a
 * builder that calls u() and then edits the message held in d_3, and a switch method a(p.k, ...)
 * for creation, merging, reading tagged input and lazy parser setup. Reading descends the same
 * tree through each child's parser(). The writer a(i) and the cached total e() use matching skip
 * rules. Many methods first try PatchProxy.proxy, whose non-null result replaces the body.
 */
package com.tds.common.tracker.entities;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tds.protobuf.ab;
import com.tds.protobuf.af;
import com.tds.protobuf.p;
import com.tds.protobuf.r;
import com.tds.protobuf.s;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Serves only as a namespace. The private constructor blocks instances. Because the message types
 * are nested here, each builder can call its message's private setters, which code outside
 * TrackerEntities cannot reach.
 */
public final class TrackerEntities {
    public static ChangeQuickRedirect patchRedirect;

    private TrackerEntities() {
    }

    /**
     * The body is empty, so the registry passed in is left exactly as it was and calling this
     * before parsing changes nothing.
     */
    public static void registerAllExtensions(com.tds.protobuf.m registry) {
    }

    /**
     * Page record: sections at field 1, the title, link, summary and author strings at fields 2 to
     * 5, and headers at field 6. Its mutators are private, so code outside TrackerEntities changes
     * a Page only through PageBuilder or the read path; PageList stores Pages in its own repeated
     * field 1.
     */
    public static final class Page extends p<Page, Page.PageBuilder> implements PageOrBuilder {
        /**
         * Passed as the redirect to every PatchProxy.proxy call in Page; it starts null and no
         * code in this class assigns it.
         */
        public static ChangeQuickRedirect patchRedirect = null;
        /**
         * These constants repeat the literals used in a(), e() and the case labels of
         * MERGE_FROM_STREAM rather than being read by them, so a renumbering has to touch all four
         * places. Under the protobuf wire format a tag is number × 8 + wire type, which turns
         * field 1 with length-delimited type 2 into tag 10.
         */
        public static final int SECTIONS_FIELD_NUMBER = 1;

        /**
         * The reference is not stable: ensureSectionsIsMutable may replace it and clearSections
         * assigns a fresh one, so a List obtained earlier from getSectionsList can stop reflecting
         * later edits.
         */
        private r.j<TrackerEntities.Section> sections;
        public static final int TITLE_FIELD_NUMBER = 2;
        /**
         * Starts as "" and the setters reject null. The empty string doubles as "not set": a() and
         * e() skip it, and VISIT reports it to the visitor as absent.
         */
        private String title;
        public static final int LINK_FIELD_NUMBER = 3;
        /**
         * link, summary and author follow the same rules as title: they start empty, and emptiness
         * is what a(), e() and VISIT treat as absent.
         */
        private String link;
        public static final int SUMMARY_FIELD_NUMBER = 4;
        private String summary;
        public static final int AUTHOR_FIELD_NUMBER = 5;
        private String author;
        public static final int HEADERS_FIELD_NUMBER = 6;
        /**
         * Repeated field 6, handled like sections: swapped by ensureHeadersIsMutable, replaced by
         * clearHeaders, and appended to one element per tag-50 record while reading.
         */
        private r.j<TrackerEntities.Header> headers;
        /**
         * Built by the private constructor with empty lists and strings, then passed to z() in the
         * static block below; static initializers run in source order, so this line must stay
         * above that block. It is the prototype for parsing, the starting point of every builder
         * and the source of the clear values for the strings.
         */
        private static final Page DEFAULT_INSTANCE = new Page();
        /**
         * Filled lazily in the GET_PARSER branch; volatile so a thread that sees it non-null
         * outside the lock also sees the object fully built.
         */
        private static volatile af<Page> PARSER;
        /**
         * Read and written only in the VISIT branch, where it takes on the other Page's bits when
         * the visitor is p.j.b; no other Page method uses it.
         */
        private int bitField0_;

        /**
         * Private: new Pages come from DEFAULT_INSTANCE, the NEW_MUTABLE_INSTANCE branch, or
         * builders. Strings start at "" and both lists come from H(), so a fresh Page reads as
         * empty rather than null.
         */
        private Page() {
            this.sections = H();
            this.title = "";
            this.link = "";
            this.summary = "";
            this.author = "";
            this.headers = H();
        }

        /**
         * Returns the live internal list with no wrapper, so this is the very object the mutators
         * edit until ensureSectionsIsMutable or clearSections swaps it; PageBuilder adds an
         * unmodifiable wrapper on its side.
         */
        @Override
        public List<TrackerEntities.Section> getSectionsList() {
            return this.sections;
        }

        /**
         * Same reference as getSectionsList, seen through the wider element type; this compiles
         * because Section implements SectionOrBuilder, and the wildcard blocks adding elements
         * through this view's type.
         */
        public List<? extends TrackerEntities.SectionOrBuilder> getSectionsOrBuilderList() {
            return this.sections;
        }

        /**
         * When PatchProxy.proxy gives a non-null result, its result field is unboxed and returned
         * without reading the list. A null inside that result would throw NullPointerException on
         * unboxing, and a non-Integer would throw ClassCastException. The same shape guards every
         * method below that starts this way.
         */
        @Override
        public int getSectionsCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "ffe631a81c1fb3ff01d3c95a36715221");
            if (result != null) {
                return (Integer) result.result;
            }
            return this.sections.size();
        }

        /**
         * The index must lie in 0..size-1; outside that range the list's get throws
         * IndexOutOfBoundsException, as the List contract requires, before anything is cast.
         */
        @Override
        public TrackerEntities.Section getSections(int index) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, patchRedirect, false, "90e1bc0c2a37050df42d0dce16ba12d2");
            if (result != null) {
                return (TrackerEntities.Section) result.result;
            }
            return (TrackerEntities.Section) this.sections.get(index);
        }

        /**
         * Returns the same element as getSections(index), typed as the read-only interface, so
         * code that handles both built messages and builders can take it.
         */
        public TrackerEntities.SectionOrBuilder getSectionsOrBuilder(int index) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, patchRedirect, false, "3325fbeb249e42f8997e312ed59b7edb");
            if (result != null) {
                return (TrackerEntities.SectionOrBuilder) result.result;
            }
            return (TrackerEntities.SectionOrBuilder) this.sections.get(index);
        }

        /**
         * Run by each Page method below that edits sections in place: when sections.a() is false,
         * the list is replaced by p.a(sections) before any set, add or remove touches it. A
         * non-null PatchProxy result skips the swap, and the caller then edits whatever list is
         * present.
         */
        private void ensureSectionsIsMutable() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "7fda10bbb2624b2a2a0988844afdc925") != null) {
                return;
            }
            if (!this.sections.a()) {
                this.sections = p.a(this.sections);
            }

        }

        /**
         * The null check runs before ensureSectionsIsMutable, so a null value throws
         * NullPointerException without the list being swapped. The index must already exist,
         * 0..size-1; set never grows the list.
         */
        private void setSections(int index, TrackerEntities.Section value) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(index), value}, this, patchRedirect, false, "9756a0236a8547bd21367ce124372834") != null) {
                return;
            }
            Objects.requireNonNull(value);
            this.ensureSectionsIsMutable();
            this.sections.set(index, value);
        }

        /**
         * Stores whatever value.y() returns, not the builder itself. There is no explicit null
         * check, but a null builder still throws NullPointerException when y() is called, after
         * the list has already been made ready.
         */
        private void setSections(int index, TrackerEntities.Section.SectionBuilder value) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(index), value}, this, patchRedirect, false, "bc10e5f77e8a80a313aa98b549f69765") != null) {
                return;
            }
            this.ensureSectionsIsMutable();
            this.sections.set(index, value.y());
        }

        /**
         * Appends at the end, so the order of calls is the order in which a() later hands the
         * sections to output.
         */
        private void addSections(TrackerEntities.Section value) {
            if (PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, "7f38654e0de3220881cd65edc756e59a") != null) {
                return;
            }
            Objects.requireNonNull(value);
            this.ensureSectionsIsMutable();
            this.sections.add(value);
        }

        /**
         * Inserts at index and shifts later sections right; index may equal the size, which
         * appends, but not exceed it, following List.add(int, E). Example: adding X at 1 to [A, B]
         * gives [A, X, B].
         */
        private void addSections(int index, TrackerEntities.Section value) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(index), value}, this, patchRedirect, false, "bc9311d86d32578b8362480dd8ba3f7d") != null) {
                return;
            }
            Objects.requireNonNull(value);
            this.ensureSectionsIsMutable();
            this.sections.add(index, value);
        }

        /**
         * Builder form of append: the list receives value.y(), and, as with the indexed builder
         * setter, nothing checks value for null beforehand.
         */
        private void addSections(TrackerEntities.Section.SectionBuilder value) {
            if (PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, "819aa9369a8655cf9cca5ae99ec09b62") != null) {
                return;
            }
            this.ensureSectionsIsMutable();
            this.sections.add(value.y());
        }

        /**
         * Indexed insert of value.y(), with the same 0..size range as the Section form above.
         */
        private void addSections(int index, TrackerEntities.Section.SectionBuilder value) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(index), value}, this, patchRedirect, false, "f93632b0730aeadaf43c2048d037f6ad") != null) {
                return;
            }
            this.ensureSectionsIsMutable();
            this.sections.add(index, value.y());
        }

        /**
         * Makes the list ready once and then hands the whole iterable to a_2.a together with it,
         * so a large batch does not repeat the mutability check per element.
         */
        private void addAllSections(Iterable<? extends TrackerEntities.Section> values) {
            if (PatchProxy.proxy(new Object[]{values}, this, patchRedirect, false, "da04997836521fb4fa2f168525647442") != null) {
                return;
            }
            this.ensureSectionsIsMutable();
            com.tds.protobuf.a_2.a(values, this.sections);
        }

        /**
         * Assigns a new list from H() instead of emptying the old one, so a List a caller got
         * earlier from getSectionsList keeps its elements; no mutability check is needed because
         * nothing is edited in place.
         */
        private void clearSections() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "637473994d932d40c7af6df157079f9a") != null) {
                return;
            }
            this.sections = H();
        }

        /**
         * Removes by position and shifts later sections left: removing index 1 from [A, B, C]
         * leaves [A, C]. An index outside 0..size-1 throws from the list after the mutability swap
         * has already happened.
         */
        private void removeSections(int index) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, patchRedirect, false, "8d933760ba44c0887a602b570a1cbe1b") != null) {
                return;
            }
            this.ensureSectionsIsMutable();
            this.sections.remove(index);
        }

        /**
         * Returns the stored String as is; an empty result means the title is unset, since that is
         * the value the constructor and clearTitle leave.
         */
        @Override
        public String getTitle() {
            return this.title;
        }

        /**
         * Derives the byte form from the current string on each call through g_2.a; nothing is
         * cached in this class, so two calls do the conversion twice.
         */
        @Override
        public com.tds.protobuf.g_2 getTitleBytes() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "7dd2341098c2c09882959e8270f2ceef");
            if (result != null) {
                return (com.tds.protobuf.g_2) result.result;
            }
            return com.tds.protobuf.g_2.a(this.title);
        }

        /**
         * Rejects null with NullPointerException from Objects.requireNonNull. The empty string is
         * accepted and behaves like clearTitle, because a() and e() skip empty titles.
         */
        private void setTitle(String value) {
            if (PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, "94e8a5ddae0a55cfe3820640aafba0db") != null) {
                return;
            }
            Objects.requireNonNull(value);
            this.title = value;
        }

        /**
         * Reads the default instance's title, which its constructor set to "", rather than writing
         * a literal; the outcome is the same empty title.
         */
        private void clearTitle() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "3f42de730f6cd6e5c736cca7ee564d8c") != null) {
                return;
            }
            this.title = getDefaultInstance().getTitle();
        }

        /**
         * The bytes pass through b(value) before the field changes, so if b throws, title keeps
         * its old value; on success the stored string is value.g().
         */
        private void setTitleBytes(com.tds.protobuf.g_2 value) {
            if (PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, "2e302fc0ac6c82c9f348d838724cdd29") != null) {
                return;
            }
            Objects.requireNonNull(value);
            b(value);
            this.title = value.g();
        }

        /**
         * link at field 3 repeats the title pattern: raw getter, byte view derived on demand,
         * null-rejecting setter, reset from the default instance, and a bytes setter that runs
         * b(value) first.
         */
        @Override
        public String getLink() {
            return this.link;
        }

        @Override
        public com.tds.protobuf.g_2 getLinkBytes() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "13d140761bde5ebbb0bb64b599fcf2d5");
            if (result != null) {
                return (com.tds.protobuf.g_2) result.result;
            }
            return com.tds.protobuf.g_2.a(this.link);
        }

        private void setLink(String value) {
            if (PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, "a4364e3b91f04be22ddb5acaa9add0cd") != null) {
                return;
            }
            Objects.requireNonNull(value);
            this.link = value;
        }

        private void clearLink() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "282b5a405289b2b28dae3c98f021414a") != null) {
                return;
            }
            this.link = getDefaultInstance().getLink();
        }

        private void setLinkBytes(com.tds.protobuf.g_2 value) {
            if (PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, "8c2db187e376c4fd44780ad9bfa780a6") != null) {
                return;
            }
            Objects.requireNonNull(value);
            b(value);
            this.link = value.g();
        }

        /**
         * summary at field 4, with the same rules as title and link: an empty value is not passed
         * to output and is reported absent in VISIT.
         */
        @Override
        public String getSummary() {
            return this.summary;
        }

        @Override
        public com.tds.protobuf.g_2 getSummaryBytes() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "d2ca5d30fb89c3dfcdfd0a472667ee60");
            if (result != null) {
                return (com.tds.protobuf.g_2) result.result;
            }
            return com.tds.protobuf.g_2.a(this.summary);
        }

        private void setSummary(String value) {
            if (PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, "6242740aeafa1afb358ff6d3acf57201") != null) {
                return;
            }
            Objects.requireNonNull(value);
            this.summary = value;
        }

        private void clearSummary() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "fdbd0b0ecf0551b980f0aa66d9a90dff") != null) {
                return;
            }
            this.summary = getDefaultInstance().getSummary();
        }

        private void setSummaryBytes(com.tds.protobuf.g_2 value) {
            if (PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, "1403cf6c791cdd519c52583d6e1d70f1") != null) {
                return;
            }
            Objects.requireNonNull(value);
            b(value);
            this.summary = value.g();
        }

        /**
         * author at field 5, the last of the four strings and the last field a() passes before the
         * header loop.
         */
        @Override
        public String getAuthor() {
            return this.author;
        }

        @Override
        public com.tds.protobuf.g_2 getAuthorBytes() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "4d0be147441ecfe37536e572a4324e56");
            if (result != null) {
                return (com.tds.protobuf.g_2) result.result;
            }
            return com.tds.protobuf.g_2.a(this.author);
        }

        private void setAuthor(String value) {
            if (PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, "f4d06ad34bd5344c4376b5cdacdb6f2b") != null) {
                return;
            }
            Objects.requireNonNull(value);
            this.author = value;
        }

        private void clearAuthor() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "cddc3eb92894bb55b52c78882b36018b") != null) {
                return;
            }
            this.author = getDefaultInstance().getAuthor();
        }

        /**
         * b(value) is again applied before assignment, so a throw there leaves author unchanged.
         */
        private void setAuthorBytes(com.tds.protobuf.g_2 value) {
            if (PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, "d480583e8a87a9914027a6933a0d0c95") != null) {
                return;
            }
            Objects.requireNonNull(value);
            b(value);
            this.author = value.g();
        }

        /**
         * headers mirror the sections API member for member: the list getter returns the live
         * list, count and index reads go straight to it, and every in-place edit goes through
         * ensureHeadersIsMutable first.
         */
        @Override
        public List<TrackerEntities.Header> getHeadersList() {
            return this.headers;
        }

        public List<? extends TrackerEntities.HeaderOrBuilder> getHeadersOrBuilderList() {
            return this.headers;
        }

        @Override
        public int getHeadersCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "6b6b8bd1c27764d69bedd29484e18a11");
            if (result != null) {
                return (Integer) result.result;
            }
            return this.headers.size();
        }

        /**
         * Same index range and exception as getSections: 0..size-1, otherwise
         * IndexOutOfBoundsException from the list.
         */
        @Override
        public TrackerEntities.Header getHeaders(int index) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, patchRedirect, false, "2796a04a25a6981f706a4cba63993ab3");
            if (result != null) {
                return (TrackerEntities.Header) result.result;
            }
            return (TrackerEntities.Header) this.headers.get(index);
        }

        public TrackerEntities.HeaderOrBuilder getHeadersOrBuilder(int index) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, patchRedirect, false, "8419780687427c14eb50d65832e34264");
            if (result != null) {
                return (TrackerEntities.HeaderOrBuilder) result.result;
            }
            return (TrackerEntities.HeaderOrBuilder) this.headers.get(index);
        }

        /**
         * Same swap rule as ensureSectionsIsMutable applied to headers: if headers.a() is false,
         * p.a(headers) takes its place before the edit that follows.
         */
        private void ensureHeadersIsMutable() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "1eda171ef16f6d789464fe52e8d8db68") != null) {
                return;
            }
            if (!this.headers.a()) {
                this.headers = p.a(this.headers);
            }

        }

        /**
         * The null check comes before the swap, as in setSections, so a rejected value leaves the
         * list reference untouched.
         */
        private void setHeaders(int index, TrackerEntities.Header value) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(index), value}, this, patchRedirect, false, "7022568acc6a865fbf07b7e2fab30747") != null) {
                return;
            }
            Objects.requireNonNull(value);
            this.ensureHeadersIsMutable();
            this.headers.set(index, value);
        }

        /**
         * Unlike the Header form above there is no up-front null check; a null builder fails when
         * y() is called.
         */
        private void setHeaders(int index, TrackerEntities.Header.HeaderBuilder value) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(index), value}, this, patchRedirect, false, "f7039c6011e82beeb905a66d8efba26e") != null) {
                return;
            }
            this.ensureHeadersIsMutable();
            this.headers.set(index, value.y());
        }

        private void addHeaders(TrackerEntities.Header value) {
            if (PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, "e3ef44b88ac37258321cec88e6550320") != null) {
                return;
            }
            Objects.requireNonNull(value);
            this.ensureHeadersIsMutable();
            this.headers.add(value);
        }

        /**
         * Index may range over 0..size inclusive; passing the size appends.
         */
        private void addHeaders(int index, TrackerEntities.Header value) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(index), value}, this, patchRedirect, false, "d43bad2503893e6dee4da647be965d2a") != null) {
                return;
            }
            Objects.requireNonNull(value);
            this.ensureHeadersIsMutable();
            this.headers.add(index, value);
        }

        private void addHeaders(TrackerEntities.Header.HeaderBuilder value) {
            if (PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, "db643fef8b77dc3674a4b2deaad184bc") != null) {
                return;
            }
            this.ensureHeadersIsMutable();
            this.headers.add(value.y());
        }

        private void addHeaders(int index, TrackerEntities.Header.HeaderBuilder value) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(index), value}, this, patchRedirect, false, "3d3cc6651b63d53c22410f40afe38012") != null) {
                return;
            }
            this.ensureHeadersIsMutable();
            this.headers.add(index, value.y());
        }

        /**
         * One mutability check for the whole batch, then a_2.a receives the iterable and the ready
         * list.
         */
        private void addAllHeaders(Iterable<? extends TrackerEntities.Header> values) {
            if (PatchProxy.proxy(new Object[]{values}, this, patchRedirect, false, "9bf19ee004e1b4af00ad0fd0af0f5a76") != null) {
                return;
            }
            this.ensureHeadersIsMutable();
            com.tds.protobuf.a_2.a(values, this.headers);
        }

        /**
         * Replaces rather than empties, so header lists handed out earlier keep their contents.
         */
        private void clearHeaders() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "edfb60836dfebc7c1c8d6ea282def8d4") != null) {
                return;
            }
            this.headers = H();
        }

        /**
         * Removal shifts later headers left; a bad index throws after ensureHeadersIsMutable has
         * already run.
         */
        private void removeHeaders(int index) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, patchRedirect, false, "3d377502935d1286d7dadee38b7ce6bd") != null) {
                return;
            }
            this.ensureHeadersIsMutable();
            this.headers.remove(index);
        }

        /**
         * Hands every present field to output in ascending field number: each section under 1,
         * non-empty strings under 2 to 5, each header under 6. Example: a Page with two sections,
         * title "x", empty link, summary and author, and one header produces four calls, under 1,
         * 1, 2 and 6. A non-null PatchProxy result makes this pass nothing at all.
         */
        @Override
        public void a(com.tds.protobuf.i output) throws IOException {
            if (PatchProxy.proxy(new Object[]{output}, this, patchRedirect, false, "510b43e74bd9e1daff0ad51897087311") != null) {
                return;
            }
            // One output.a call per element, all under field 1, in list order; reading appends
            // each record as it arrives, so element order survives a round trip.
            for (int index = 0; index < this.sections.size(); ++index) {
                output.a(1, this.sections.get(index));
            }

            // Empty strings are skipped; a fresh instance starts from "" anyway, so an empty title
            // comes back as "" after a round trip.
            if (!this.title.isEmpty()) {
                output.a(2, this.getTitle());
            }

            if (!this.link.isEmpty()) {
                output.a(3, this.getLink());
            }

            if (!this.summary.isEmpty()) {
                output.a(4, this.getSummary());
            }

            if (!this.author.isEmpty()) {
                output.a(5, this.getAuthor());
            }

            // Headers go last, after the four strings, matching the order in which e() sums them.
            for (int index = 0; index < this.headers.size(); ++index) {
                output.a(6, this.headers.get(index));
            }

        }

        /**
         * Totals the terms for exactly the fields that a() hands to output and caches the result
         * in l. The value -1 in l means not yet computed; any other value is returned at once.
         */
        @Override
        public int e() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "8768e62a106e8eacdd48fa08636a419f");
            if (result != null) {
                return (Integer) result.result;
            }
            // A cached total short-circuits every sum below; only -1 triggers a fresh count.
            int size = this.l;
            if (size != -1) {
                return size;
            }
            size = 0;

            // Each section adds its own i.c term under field 1, so ten sections add ten terms and
            // an empty list adds nothing.
            for (int index = 0; index < this.sections.size(); ++index) {
                size += com.tds.protobuf.i.c(1, this.sections.get(index));
            }

            // Strings use the same emptiness test as a(); if the two methods ever disagreed, the
            // cached total would describe a different set of fields than a() passes on.
            if (!this.title.isEmpty()) {
                size += com.tds.protobuf.i.b(2, this.getTitle());
            }

            if (!this.link.isEmpty()) {
                size += com.tds.protobuf.i.b(3, this.getLink());
            }

            if (!this.summary.isEmpty()) {
                size += com.tds.protobuf.i.b(4, this.getSummary());
            }

            if (!this.author.isEmpty()) {
                size += com.tds.protobuf.i.b(5, this.getAuthor());
            }

            for (int index = 0; index < this.headers.size(); ++index) {
                size += com.tds.protobuf.i.c(6, this.headers.get(index));
            }

            // Stored before returning so the next call reuses it. A Page whose fields are all
            // empty totals 0, and that 0 is cached too, because only -1 counts as missing.
            this.l = size;
            return size;
        }

        /**
         * Parse entry point: like each overload below it passes DEFAULT_INSTANCE as the prototype
         * to an inherited helper and casts the result back to Page. Static methods give
         * PatchProxy.proxy null instead of this, and true where instance methods pass false. The
         * g_2 and byte[] forms declare s; the stream and h forms declare IOException.
         */
        public static TrackerEntities.Page parseFrom(com.tds.protobuf.g_2 data) throws s {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, patchRedirect, true, "8ac3b06842a1f69fafbd746dccc00502");
            if (result != null) {
                return (TrackerEntities.Page) result.result;
            }
            return (TrackerEntities.Page) p.a(DEFAULT_INSTANCE, data);
        }

        /**
         * Same as above, with the extension registry handed to p.a alongside the data.
         */
        public static TrackerEntities.Page parseFrom(com.tds.protobuf.g_2 data, com.tds.protobuf.m extensionRegistry) throws s {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{data, extensionRegistry}, null, patchRedirect, true, "3e2d7d38c750b2600b72ca9efc43f3e4");
            if (result != null) {
                return (TrackerEntities.Page) result.result;
            }
            return (TrackerEntities.Page) p.a(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static TrackerEntities.Page parseFrom(byte[] data) throws s {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, patchRedirect, true, "f02d6a3e31eacc5962aec268abfbc19b");
            if (result != null) {
                return (TrackerEntities.Page) result.result;
            }
            return (TrackerEntities.Page) p.a(DEFAULT_INSTANCE, data);
        }

        public static TrackerEntities.Page parseFrom(byte[] data, com.tds.protobuf.m extensionRegistry) throws s {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{data, extensionRegistry}, null, patchRedirect, true, "824eaad9d7f1d3bf5aa69b702d6a8870");
            if (result != null) {
                return (TrackerEntities.Page) result.result;
            }
            return (TrackerEntities.Page) p.a(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * InputStream form; it declares IOException rather than s.
         */
        public static TrackerEntities.Page parseFrom(InputStream input) throws IOException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{input}, null, patchRedirect, true, "4093b68e3bb078f2d40caaeb48279496");
            if (result != null) {
                return (TrackerEntities.Page) result.result;
            }
            return (TrackerEntities.Page) p.a(DEFAULT_INSTANCE, input);
        }

        public static TrackerEntities.Page parseFrom(InputStream input, com.tds.protobuf.m extensionRegistry) throws IOException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{input, extensionRegistry}, null, patchRedirect, true, "e2c8147f3519802c198564586bf6145b");
            if (result != null) {
                return (TrackerEntities.Page) result.result;
            }
            return (TrackerEntities.Page) p.a(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Routes through the inherited b(DEFAULT_INSTANCE, input) helper instead of p.a, unlike
         * parseFrom(InputStream).
         */
        public static TrackerEntities.Page parseDelimitedFrom(InputStream input) throws IOException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{input}, null, patchRedirect, true, "8aa3058798ac98d085c935d86899e651");
            if (result != null) {
                return (TrackerEntities.Page) result.result;
            }
            return (TrackerEntities.Page) b(DEFAULT_INSTANCE, input);
        }

        public static TrackerEntities.Page parseDelimitedFrom(InputStream input, com.tds.protobuf.m extensionRegistry) throws IOException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{input, extensionRegistry}, null, patchRedirect, true, "e91f44dd3b7623479a7284480cb1eb45");
            if (result != null) {
                return (TrackerEntities.Page) result.result;
            }
            return (TrackerEntities.Page) b(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The h-based forms call p.b rather than p.a.
         */
        public static TrackerEntities.Page parseFrom(com.tds.protobuf.h input) throws IOException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{input}, null, patchRedirect, true, "2c6d2a6b55e4b5c78349c8d11c2b0789");
            if (result != null) {
                return (TrackerEntities.Page) result.result;
            }
            return (TrackerEntities.Page) p.b(DEFAULT_INSTANCE, input);
        }

        public static TrackerEntities.Page parseFrom(com.tds.protobuf.h input, com.tds.protobuf.m extensionRegistry) throws IOException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{input, extensionRegistry}, null, patchRedirect, true, "3c4eccf1a5e1f7aa651fd31a9b55b493");
            if (result != null) {
                return (TrackerEntities.Page) result.result;
            }
            return (TrackerEntities.Page) p.b(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Builders start from DEFAULT_INSTANCE.B(); the builder constructor itself is private, so
         * this and the NEW_BUILDER branch are the ways in.
         */
        public static TrackerEntities.Page.PageBuilder newBuilder() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, "dbbd8ca8be9328558d9b58c8937f55c9");
            if (result != null) {
                return (TrackerEntities.Page.PageBuilder) result.result;
            }
            return DEFAULT_INSTANCE.B();
        }

        /**
         * Begins like newBuilder() and then passes prototype to that builder's b method, returning
         * the result cast back to PageBuilder.
         */
        public static TrackerEntities.Page.PageBuilder newBuilder(TrackerEntities.Page prototype) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{prototype}, null, patchRedirect, true, "f61ad4fc3ae68ec943d22a149f1be90e");
            if (result != null) {
                return (TrackerEntities.Page.PageBuilder) result.result;
            }
            return (PageBuilder) ((PageBuilder) DEFAULT_INSTANCE.B()).b(prototype);
        }

        /**
         * Dispatch point keyed by p.k: each constant selects one job, from making empty instances
         * and builders to merging, reading tagged input and building the parser. Branches that
         * break out of the switch end by returning DEFAULT_INSTANCE; a constant not listed throws
         * UnsupportedOperationException. arg0 and arg1 change meaning per branch: visitor and
         * other Page for VISIT, input and registry for MERGE_FROM_STREAM.
         */
        @Override
        protected final Object a(p.k method, Object arg0, Object arg1) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{method, arg0, arg1}, this, patchRedirect, false, "5291e0c47b23a3048c3cc7cd73d94264");
            if (result != null) {
                return result.result;
            }
            switch (method) {
                // A separate empty Page on each call.
                case NEW_MUTABLE_INSTANCE:
                    return new Page();
                // Returns the non-null DEFAULT_INSTANCE without inspecting any field of this Page.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Calls b() on both repeated lists; the strings need no step. A repeated field
                // added to Page later would need its own b() call here to be treated like these
                // two.
                case MAKE_IMMUTABLE:
                    this.sections.b();
                    this.headers.b();
                    return null;
                case NEW_BUILDER:
                    return new PageBuilder();
                // Merges other into this through the visitor: each string is paired with a
                // presence flag that is true when non-empty, so the visitor sees "" as absent, and
                // each list is combined with its counterpart. The returned values replace this
                // Page's fields.
                case VISIT: {
                    p.m visitor = (p.m) arg0;
                    Page other = (Page) arg1;
                    this.sections = visitor.a(this.sections, other.sections);
                    this.title = visitor.a(!this.title.isEmpty(), this.title, !other.title.isEmpty(), other.title);
                    this.link = visitor.a(!this.link.isEmpty(), this.link, !other.link.isEmpty(), other.link);
                    this.summary = visitor.a(!this.summary.isEmpty(), this.summary, !other.summary.isEmpty(), other.summary);
                    this.author = visitor.a(!this.author.isEmpty(), this.author, !other.author.isEmpty(), other.author);
                    this.headers = visitor.a(this.headers, other.headers);
                    // Bits are OR-ed in only for the p.j.b visitor; any other visitor leaves
                    // bitField0_ as it was.
                    if (visitor == p.j.b) {
                        this.bitField0_ |= other.bitField0_;
                    }

                    return this;
                }
                // Reads tagged records until a zero tag arrives or input.b(tag) returns false.
                // Repeated fields accumulate one element per record, while a string field keeps
                // the last value seen: two title records "a" then "b" leave "b".
                case MERGE_FROM_STREAM: {
                    com.tds.protobuf.h input = (com.tds.protobuf.h) arg0;
                    com.tds.protobuf.m extensionRegistry = (com.tds.protobuf.m) arg1;
                    boolean done = false;

                    while (!done) {
                        try {
                            int tag = input.a();
                            switch (tag) {
                                // Zero cannot be a real tag because protobuf field numbers start
                                // at 1, so it serves as the stop value.
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 = 1 × 8 + 2: a section, length-delimited. The list is
                                // made editable here directly, mirroring ensureSectionsIsMutable
                                // without its PatchProxy check.
                                case 10:
                                    if (!this.sections.a()) {
                                        this.sections = p.a(this.sections);
                                    }

                                    // The nested record is read with Section.parser() and the
                                    // registry that came in as arg1, then appended.
                                    this.sections.add(input.a(TrackerEntities.Section.parser(), extensionRegistry));
                                    break;
                                // Tags 18, 26, 34 and 42 are fields 2 to 5 with wire type 2 (2 × 8
                                // + 2 = 18, 3 × 8 + 2 = 26, and so on); each assignment overwrites
                                // any earlier value for that field.
                                case 18:
                                    this.title = input.m();
                                    break;
                                case 26:
                                    this.link = input.m();
                                    break;
                                case 34:
                                    this.summary = input.m();
                                    break;
                                case 42:
                                    this.author = input.m();
                                    break;
                                // Tag 50 = 6 × 8 + 2: a header, handled like sections but with
                                // Header.parser().
                                case 50:
                                    if (!this.headers.a()) {
                                        this.headers = p.a(this.headers);
                                    }

                                    this.headers.add(input.a(TrackerEntities.Header.parser(), extensionRegistry));
                                    break;
                                // Any other tag goes to input.b, and reading continues only while
                                // that call returns true. Besides undeclared field numbers, this
                                // covers a declared field sent with another wire type: field 2 as
                                // wire type 0 arrives as tag 16 and lands here.
                                default:
                                    if (!input.b(tag)) {
                                        done = true;
                                    }
                            }
                        } catch (s parseError) {
                            // Failures leave the loop as unchecked RuntimeException: an s is
                            // passed this via parseError.a(this), and an IOException is first
                            // turned into a new s carrying its message. Fields already read stay
                            // set on this Page.
                            throw new RuntimeException(parseError.a(this));
                        } catch (IOException ioError) {
                            throw new RuntimeException((new s(ioError.getMessage())).a(this));
                        }
                    }
                    break;
                }
                // Breaks out so the shared return after the switch hands back DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE:
                    break;
                // Double-checked creation: the unlocked test avoids taking the class lock once
                // PARSER exists, and the second test inside the lock stops two racing threads from
                // each storing their own p.b.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (TrackerEntities.Page.class) {
                            if (PARSER == null) {
                                PARSER = new p.b<>(DEFAULT_INSTANCE);
                            }
                        }
                    }

                    return PARSER;
                // Reached for any p.k constant without a case above.
                default:
                    throw new UnsupportedOperationException();
            }

            // Shared exit for MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE.
            return DEFAULT_INSTANCE;
        }

        /**
         * Same object on every call; its lists and strings are empty, and it is what clearTitle
         * and the other string clears read from.
         */
        public static TrackerEntities.Page getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Goes through DEFAULT_INSTANCE.w() on each call rather than reading PARSER directly;
         * PageList's MERGE_FROM_STREAM uses this to read each page.
         */
        public static af<TrackerEntities.Page> parser() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, "34e4582521211c4b7d0447bf87d53ecd");
            if (result != null) {
                return (af) result.result;
            }
            return DEFAULT_INSTANCE.w();
        }

        static {
            // Runs once when Page is initialized, after DEFAULT_INSTANCE exists, because static
            // initializers run top to bottom; moving this block above that field would call z() on
            // a null reference.
            DEFAULT_INSTANCE.z();
        }

        /**
         * Mutable front for Page: it holds a working Page in d_3, reads delegate straight to it,
         * and each mutator calls u() and then the matching private Page method before returning
         * this for chaining. It implements PageOrBuilder, so read-only code can take a builder or
         * a built Page alike.
         */
        public static final class PageBuilder extends p.a_2<TrackerEntities.Page, PageBuilder> implements TrackerEntities.PageOrBuilder {
            public static ChangeQuickRedirect patchRedirect;

            /**
             * Private; builders come from newBuilder() or the NEW_BUILDER branch, and every one
             * starts from DEFAULT_INSTANCE.
             */
            private PageBuilder() {
                super(TrackerEntities.Page.DEFAULT_INSTANCE);
            }

            /**
             * Wraps the working Page's list in Collections.unmodifiableList, so callers get
             * UnsupportedOperationException on any edit. The wrapper is a view: edits made in
             * place later show through, but if ensureSectionsIsMutable swaps the list, this view
             * keeps pointing at the old one.
             */
            @Override
            public List<TrackerEntities.Section> getSectionsList() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "0594555881e1b53a7d3ad503e9cdcd1e");
                if (result != null) {
                    return (List) result.result;
                }
                return Collections.unmodifiableList(((TrackerEntities.Page) this.d_3).getSectionsList());
            }

            /**
             * Count and index reads go straight to d_3 and skip u(), since they change nothing.
             */
            @Override
            public int getSectionsCount() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "9bf2a5c148115cb71c4708d2eb4b64e4");
                if (result != null) {
                    return (Integer) result.result;
                }
                return ((TrackerEntities.Page) this.d_3).getSectionsCount();
            }

            @Override
            public TrackerEntities.Section getSections(int index) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, patchRedirect, false, "7d4514b41e33377495ae1d568f94016f");
                if (result != null) {
                    return (TrackerEntities.Section) result.result;
                }
                return ((TrackerEntities.Page) this.d_3).getSections(index);
            }

            /**
             * After the PatchProxy check, u() runs before d_3 is cast and edited; every mutating
             * method in this builder keeps that order, and new ones should too.
             */
            public TrackerEntities.Page.PageBuilder setSections(int index, TrackerEntities.Section value) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(index), value}, this, patchRedirect, false, "6c5ab362186a8361c5808e4e0e3e7062");
                if (result != null) {
                    return (TrackerEntities.Page.PageBuilder) result.result;
                }
                // Must precede the edit below; the readers in this builder never call it.
                this.u();
                ((TrackerEntities.Page) this.d_3).setSections(index, value);
                return this;
            }

            /**
             * Builder-valued element: Page.setSections stores value.y(), not the builder passed
             * here.
             */
            public TrackerEntities.Page.PageBuilder setSections(int index, TrackerEntities.Section.SectionBuilder value) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(index), value}, this, patchRedirect, false, "5f2e8862f054aa8733e31dd5462efd3e");
                if (result != null) {
                    return (TrackerEntities.Page.PageBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.Page) this.d_3).setSections(index, value);
                return this;
            }

            /**
             * Appends through Page.addSections, which rejects null only after u() has already run.
             */
            public TrackerEntities.Page.PageBuilder addSections(TrackerEntities.Section value) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, "785edf994281615bb7ebef195d104b6b");
                if (result != null) {
                    return (TrackerEntities.Page.PageBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.Page) this.d_3).addSections(value);
                return this;
            }

            /**
             * Index rules follow List.add(int, E): 0 through size inclusive.
             */
            public TrackerEntities.Page.PageBuilder addSections(int index, TrackerEntities.Section value) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(index), value}, this, patchRedirect, false, "f553efa5f1c09107e3444839791f7b2d");
                if (result != null) {
                    return (TrackerEntities.Page.PageBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.Page) this.d_3).addSections(index, value);
                return this;
            }

            public TrackerEntities.Page.PageBuilder addSections(TrackerEntities.Section.SectionBuilder value) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, "e30e3d235390152b29ba860bc4823a5e");
                if (result != null) {
                    return (TrackerEntities.Page.PageBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.Page) this.d_3).addSections(value);
                return this;
            }

            public TrackerEntities.Page.PageBuilder addSections(int index, TrackerEntities.Section.SectionBuilder value) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(index), value}, this, patchRedirect, false, "5ad177e92cfd6659bc10a9c06c70c82d");
                if (result != null) {
                    return (TrackerEntities.Page.PageBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.Page) this.d_3).addSections(index, value);
                return this;
            }

            /**
             * Bulk append: Page.addAllSections makes its list ready once for the whole batch.
             */
            public TrackerEntities.Page.PageBuilder addAllSections(Iterable<? extends TrackerEntities.Section> values) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{values}, this, patchRedirect, false, "7fb11121eae5e7c3c6c91a2e1a8f2dca");
                if (result != null) {
                    return (TrackerEntities.Page.PageBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.Page) this.d_3).addAllSections(values);
                return this;
            }

            /**
             * Gives the working Page a fresh list, so a view returned earlier by getSectionsList
             * keeps showing the old elements.
             */
            public TrackerEntities.Page.PageBuilder clearSections() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "6aa80bbe4dc15a57d3d419ed45286b07");
                if (result != null) {
                    return (TrackerEntities.Page.PageBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.Page) this.d_3).clearSections();
                return this;
            }

            /**
             * Positional removal; a bad index throws from inside Page.removeSections after u() has
             * run.
             */
            public TrackerEntities.Page.PageBuilder removeSections(int index) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, patchRedirect, false, "bfef7c9fc74f5c3dc0dc67e6d5b38eeb");
                if (result != null) {
                    return (TrackerEntities.Page.PageBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.Page) this.d_3).removeSections(index);
                return this;
            }

            /**
             * String reads delegate to d_3 without calling u().
             */
            @Override
            public String getTitle() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "e24a1895c29f60e9ea5ae661f224ad5d");
                if (result != null) {
                    return (String) result.result;
                }
                return ((TrackerEntities.Page) this.d_3).getTitle();
            }

            @Override
            public com.tds.protobuf.g_2 getTitleBytes() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "6be74e0da86bb9b48866da474dbb7c42");
                if (result != null) {
                    return (com.tds.protobuf.g_2) result.result;
                }
                return ((TrackerEntities.Page) this.d_3).getTitleBytes();
            }

            /**
             * u() runs before Page.setTitle checks for null, so a null argument throws only after
             * u() has already taken effect.
             */
            public TrackerEntities.Page.PageBuilder setTitle(String value) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, "edd9b05f1c6fc40f1a3ef15bbfb4c216");
                if (result != null) {
                    return (TrackerEntities.Page.PageBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.Page) this.d_3).setTitle(value);
                return this;
            }

            /**
             * Resets the working Page's title to the default instance's value, the empty string.
             */
            public TrackerEntities.Page.PageBuilder clearTitle() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "2f6cf7af1b8737c499ace331823674df");
                if (result != null) {
                    return (TrackerEntities.Page.PageBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.Page) this.d_3).clearTitle();
                return this;
            }

            /**
             * Bytes setter; the b(value) step and the value.g() conversion happen inside
             * Page.setTitleBytes.
             */
            public TrackerEntities.Page.PageBuilder setTitleBytes(com.tds.protobuf.g_2 value) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, "1abd96bfe1607ffced491c3afda76486");
                if (result != null) {
                    return (TrackerEntities.Page.PageBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.Page) this.d_3).setTitleBytes(value);
                return this;
            }

            /**
             * link accessors follow the title ones exactly, each mutator calling u() first.
             */
            @Override
            public String getLink() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "e11c2a37637164a23514320cfa46b1e8");
                if (result != null) {
                    return (String) result.result;
                }
                return ((TrackerEntities.Page) this.d_3).getLink();
            }

            @Override
            public com.tds.protobuf.g_2 getLinkBytes() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "aae4a9d8a7bdaab5cdb44557bdb568db");
                if (result != null) {
                    return (com.tds.protobuf.g_2) result.result;
                }
                return ((TrackerEntities.Page) this.d_3).getLinkBytes();
            }

            public TrackerEntities.Page.PageBuilder setLink(String value) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, "c92a3f3b1ef63792d913b4aa60d502db");
                if (result != null) {
                    return (TrackerEntities.Page.PageBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.Page) this.d_3).setLink(value);
                return this;
            }

            public TrackerEntities.Page.PageBuilder clearLink() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "4b717615010aa3a17515b7a49b2e267b");
                if (result != null) {
                    return (TrackerEntities.Page.PageBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.Page) this.d_3).clearLink();
                return this;
            }

            public TrackerEntities.Page.PageBuilder setLinkBytes(com.tds.protobuf.g_2 value) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, "964132e76162e09611c5ee1facc1678c");
                if (result != null) {
                    return (TrackerEntities.Page.PageBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.Page) this.d_3).setLinkBytes(value);
                return this;
            }

            /**
             * summary accessors, same shape as title and link.
             */
            @Override
            public String getSummary() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "e6514c5f6911c53f0e6e8e2063072f40");
                if (result != null) {
                    return (String) result.result;
                }
                return ((TrackerEntities.Page) this.d_3).getSummary();
            }

            @Override
            public com.tds.protobuf.g_2 getSummaryBytes() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "24193d819e06e7f1c829d7055896b379");
                if (result != null) {
                    return (com.tds.protobuf.g_2) result.result;
                }
                return ((TrackerEntities.Page) this.d_3).getSummaryBytes();
            }

            public TrackerEntities.Page.PageBuilder setSummary(String value) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, "83672f6a93e83fbbd8ac5c8b4eaaf713");
                if (result != null) {
                    return (TrackerEntities.Page.PageBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.Page) this.d_3).setSummary(value);
                return this;
            }

            public TrackerEntities.Page.PageBuilder clearSummary() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "eeac1e4c7d633e393ad74b09b6c68be4");
                if (result != null) {
                    return (TrackerEntities.Page.PageBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.Page) this.d_3).clearSummary();
                return this;
            }

            public TrackerEntities.Page.PageBuilder setSummaryBytes(com.tds.protobuf.g_2 value) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, "3072cba9d247084373914339f7a1b702");
                if (result != null) {
                    return (TrackerEntities.Page.PageBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.Page) this.d_3).setSummaryBytes(value);
                return this;
            }

            /**
             * author accessors, the last of the four string groups.
             */
            @Override
            public String getAuthor() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "539c4f0ed006c552db663fe6481a6b98");
                if (result != null) {
                    return (String) result.result;
                }
                return ((TrackerEntities.Page) this.d_3).getAuthor();
            }

            @Override
            public com.tds.protobuf.g_2 getAuthorBytes() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "34f3b94ffca2c5f1315853bd57fe1634");
                if (result != null) {
                    return (com.tds.protobuf.g_2) result.result;
                }
                return ((TrackerEntities.Page) this.d_3).getAuthorBytes();
            }

            public TrackerEntities.Page.PageBuilder setAuthor(String value) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, "bcc83077ca786e0197a4475ed99f720b");
                if (result != null) {
                    return (TrackerEntities.Page.PageBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.Page) this.d_3).setAuthor(value);
                return this;
            }

            public TrackerEntities.Page.PageBuilder clearAuthor() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "3d58f4b9d6cc566ba355eac2634c4c1b");
                if (result != null) {
                    return (TrackerEntities.Page.PageBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.Page) this.d_3).clearAuthor();
                return this;
            }

            public TrackerEntities.Page.PageBuilder setAuthorBytes(com.tds.protobuf.g_2 value) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, "083ed2d82c4a8f11b983d2b6a21faa41");
                if (result != null) {
                    return (TrackerEntities.Page.PageBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.Page) this.d_3).setAuthorBytes(value);
                return this;
            }

            /**
             * Unmodifiable view of the working headers list, with the same caveat as
             * getSectionsList: a later swap inside the Page leaves this view on the old list.
             */
            @Override
            public List<TrackerEntities.Header> getHeadersList() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "478290d4ca4db45f7bdccf774a4e5960");
                if (result != null) {
                    return (List) result.result;
                }
                return Collections.unmodifiableList(((TrackerEntities.Page) this.d_3).getHeadersList());
            }

            @Override
            public int getHeadersCount() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "f441715712275cd6058d78921563a41e");
                if (result != null) {
                    return (Integer) result.result;
                }
                return ((TrackerEntities.Page) this.d_3).getHeadersCount();
            }

            @Override
            public TrackerEntities.Header getHeaders(int index) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, patchRedirect, false, "15689d0bb3952961b01b5ea0c9c57a28");
                if (result != null) {
                    return (TrackerEntities.Header) result.result;
                }
                return ((TrackerEntities.Page) this.d_3).getHeaders(index);
            }

            /**
             * Header mutators mirror the section ones: u() first, then the private Page method,
             * then this for chaining.
             */
            public TrackerEntities.Page.PageBuilder setHeaders(int index, TrackerEntities.Header value) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(index), value}, this, patchRedirect, false, "6cd41c671a58e55e3c8424790074dbb6");
                if (result != null) {
                    return (TrackerEntities.Page.PageBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.Page) this.d_3).setHeaders(index, value);
                return this;
            }

            public TrackerEntities.Page.PageBuilder setHeaders(int index, TrackerEntities.Header.HeaderBuilder value) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(index), value}, this, patchRedirect, false, "5fec3bb3fa2c631625ab732768c47d94");
                if (result != null) {
                    return (TrackerEntities.Page.PageBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.Page) this.d_3).setHeaders(index, value);
                return this;
            }

            public TrackerEntities.Page.PageBuilder addHeaders(TrackerEntities.Header value) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, "2429f560de77de940a172dd33a801c32");
                if (result != null) {
                    return (TrackerEntities.Page.PageBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.Page) this.d_3).addHeaders(value);
                return this;
            }

            public TrackerEntities.Page.PageBuilder addHeaders(int index, TrackerEntities.Header value) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(index), value}, this, patchRedirect, false, "6cb29e46e0084e7283889f43e3ad1d38");
                if (result != null) {
                    return (TrackerEntities.Page.PageBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.Page) this.d_3).addHeaders(index, value);
                return this;
            }

            public TrackerEntities.Page.PageBuilder addHeaders(TrackerEntities.Header.HeaderBuilder value) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, "6335397027410075cbc4971e2dc45c5a");
                if (result != null) {
                    return (TrackerEntities.Page.PageBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.Page) this.d_3).addHeaders(value);
                return this;
            }

            public TrackerEntities.Page.PageBuilder addHeaders(int index, TrackerEntities.Header.HeaderBuilder value) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(index), value}, this, patchRedirect, false, "e7d7c7bd4b3b03b8578ef0a8f1357b92");
                if (result != null) {
                    return (TrackerEntities.Page.PageBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.Page) this.d_3).addHeaders(index, value);
                return this;
            }

            /**
             * Batch append of headers through Page.addAllHeaders.
             */
            public TrackerEntities.Page.PageBuilder addAllHeaders(Iterable<? extends TrackerEntities.Header> values) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{values}, this, patchRedirect, false, "13863f8e9a2e6d265552b056eb4f49e5");
                if (result != null) {
                    return (TrackerEntities.Page.PageBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.Page) this.d_3).addAllHeaders(values);
                return this;
            }

            /**
             * Replaces the headers list in the working Page rather than emptying it.
             */
            public TrackerEntities.Page.PageBuilder clearHeaders() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "d5edf0dcf0db5116c27a11b926a14d1d");
                if (result != null) {
                    return (TrackerEntities.Page.PageBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.Page) this.d_3).clearHeaders();
                return this;
            }

            /**
             * Removes one header by position; later ones shift left.
             */
            public TrackerEntities.Page.PageBuilder removeHeaders(int index) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, patchRedirect, false, "3d8d5fb2a871da2d0a18e8a65cb42c04");
                if (result != null) {
                    return (TrackerEntities.Page.PageBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.Page) this.d_3).removeHeaders(index);
                return this;
            }
        }
    }

    /**
     * Read contract shared by Page and PageBuilder. It covers lists, counts, indexed reads and
     * both string forms, but not the OrBuilder-typed accessors that only Page declares.
     */
    public interface PageOrBuilder extends ab {
        List<TrackerEntities.Section> getSectionsList();

        TrackerEntities.Section getSections(int index);

        int getSectionsCount();

        String getTitle();

        com.tds.protobuf.g_2 getTitleBytes();

        String getLink();

        com.tds.protobuf.g_2 getLinkBytes();

        String getSummary();

        com.tds.protobuf.g_2 getSummaryBytes();

        String getAuthor();

        com.tds.protobuf.g_2 getAuthorBytes();

        List<TrackerEntities.Header> getHeadersList();

        TrackerEntities.Header getHeaders(int index);

        int getHeadersCount();
    }

    /**
     * Section record: an int at field 1 and repeated Entry records at field 2. Page holds Sections
     * in its field 1, and the same private-mutator and builder arrangement as Page applies.
     */
    public static final class Section extends p<TrackerEntities.Section, TrackerEntities.Section.SectionBuilder> implements TrackerEntities.SectionOrBuilder {
        public static ChangeQuickRedirect patchRedirect = null;
        public static final int PRIORITY_FIELD_NUMBER = 1;
        /**
         * Zero stands for absent: a() and e() skip it and VISIT reports it missing, so a Section
         * with priority 0 comes back as 0 from the int default. Negative values pass the != 0 test
         * and are written.
         */
        private int priority;
        public static final int ENTRIES_FIELD_NUMBER = 2;
        /**
         * Repeated field 2, swapped by ensureEntriesIsMutable and replaced by clearEntries, like
         * Page.sections.
         */
        private r.j<TrackerEntities.Entry> entries;
        private static final TrackerEntities.Section DEFAULT_INSTANCE = new TrackerEntities.Section();
        private static volatile af<TrackerEntities.Section> PARSER;
        /**
         * Touched only in VISIT, under the same p.j.b rule as Page.bitField0_.
         */
        private int bitField0_;

        /**
         * Only entries needs setting; priority keeps the Java default of 0.
         */
        private Section() {
            this.entries = H();
        }

        /**
         * Returns the raw int, 0 when never set.
         */
        @Override
        public int getPriority() {
            return this.priority;
        }

        /**
         * Plain assignment with no PatchProxy check, unlike the Section methods that edit entries;
         * any int is accepted.
         */
        private void setPriority(int value) {
            this.priority = value;
        }

        /**
         * Writes the literal 0, the same value the constructor leaves, rather than reading the
         * default instance.
         */
        private void clearPriority() {
            this.priority = 0;
        }

        /**
         * Live entries list with no wrapper; SectionBuilder wraps it.
         */
        @Override
        public List<TrackerEntities.Entry> getEntriesList() {
            return this.entries;
        }

        public List<? extends TrackerEntities.EntryOrBuilder> getEntriesOrBuilderList() {
            return this.entries;
        }

        @Override
        public int getEntriesCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "3124854954422317de1e3f7064f70d6f");
            if (result != null) {
                return (Integer) result.result;
            }
            return this.entries.size();
        }

        /**
         * Index in 0..size-1, else IndexOutOfBoundsException from the list.
         */
        @Override
        public TrackerEntities.Entry getEntries(int index) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, patchRedirect, false, "eca3f7438271ba7b7d2eaeaa838f286b");
            if (result != null) {
                return (TrackerEntities.Entry) result.result;
            }
            return (TrackerEntities.Entry) this.entries.get(index);
        }

        public TrackerEntities.EntryOrBuilder getEntriesOrBuilder(int index) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, patchRedirect, false, "50edefc7edc4aecccb70cc0a3b528721");
            if (result != null) {
                return (TrackerEntities.EntryOrBuilder) result.result;
            }
            return (TrackerEntities.EntryOrBuilder) this.entries.get(index);
        }

        /**
         * Same swap rule as for Page's lists: if entries.a() is false, p.a(entries) replaces it
         * before any in-place edit.
         */
        private void ensureEntriesIsMutable() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "9e5f200d3190f56175d05610579b0021") != null) {
                return;
            }
            if (!this.entries.a()) {
                this.entries = p.a(this.entries);
            }

        }

        /**
         * A null value is rejected before the list is swapped.
         */
        private void setEntries(int index, TrackerEntities.Entry value) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(index), value}, this, patchRedirect, false, "5a5f3dd00e717044fc96bd15a939eb70") != null) {
                return;
            }
            Objects.requireNonNull(value);
            this.ensureEntriesIsMutable();
            this.entries.set(index, value);
        }

        /**
         * Stores value.y(); there is no up-front null check.
         */
        private void setEntries(int index, TrackerEntities.Entry.EntryBuilder value) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(index), value}, this, patchRedirect, false, "babc51d7b381cf95b1fab36f51f0f915") != null) {
                return;
            }
            this.ensureEntriesIsMutable();
            this.entries.set(index, value.y());
        }

        private void addEntries(TrackerEntities.Entry value) {
            if (PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, "fc7b02ec5e352ded1a94f80b6b31b2fa") != null) {
                return;
            }
            Objects.requireNonNull(value);
            this.ensureEntriesIsMutable();
            this.entries.add(value);
        }

        /**
         * Index may run from 0 to size inclusive.
         */
        private void addEntries(int index, TrackerEntities.Entry value) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(index), value}, this, patchRedirect, false, "c0bbe1f5f53b04579407d6e938a55159") != null) {
                return;
            }
            Objects.requireNonNull(value);
            this.ensureEntriesIsMutable();
            this.entries.add(index, value);
        }

        private void addEntries(TrackerEntities.Entry.EntryBuilder value) {
            if (PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, "e614b670bb752de82779007ba9077746") != null) {
                return;
            }
            this.ensureEntriesIsMutable();
            this.entries.add(value.y());
        }

        private void addEntries(int index, TrackerEntities.Entry.EntryBuilder value) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(index), value}, this, patchRedirect, false, "cf2c067e357ed6333955fd46949e3a94") != null) {
                return;
            }
            this.ensureEntriesIsMutable();
            this.entries.add(index, value.y());
        }

        /**
         * One mutability check, then the whole batch goes to a_2.a.
         */
        private void addAllEntries(Iterable<? extends TrackerEntities.Entry> values) {
            if (PatchProxy.proxy(new Object[]{values}, this, patchRedirect, false, "be1d32b3156dd6ceb5d165ecb0fa74b3") != null) {
                return;
            }
            this.ensureEntriesIsMutable();
            com.tds.protobuf.a_2.a(values, this.entries);
        }

        /**
         * Fresh list rather than an in-place clear; earlier references keep their entries.
         */
        private void clearEntries() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "800d5c993943eb74dbbf0475564e56fc") != null) {
                return;
            }
            this.entries = H();
        }

        /**
         * Later entries shift left after the removal.
         */
        private void removeEntries(int index) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, patchRedirect, false, "5f818ae7406ebd0ecc0b5430c429eeaf") != null) {
                return;
            }
            this.ensureEntriesIsMutable();
            this.entries.remove(index);
        }

        /**
         * Priority goes first, and only when nonzero, through output.c; then each entry under
         * field 2 in list order. Example: priority 5 with three entries gives one field-1 call
         * then three field-2 calls; priority 0 with no entries gives no calls.
         */
        @Override
        public void a(com.tds.protobuf.i output) throws IOException {
            if (PatchProxy.proxy(new Object[]{output}, this, patchRedirect, false, "0ab9fae02ee87246f13a15604042544d") != null) {
                return;
            }
            if (this.priority != 0) {
                output.c(1, this.priority);
            }

            for (int index = 0; index < this.entries.size(); ++index) {
                output.a(2, this.entries.get(index));
            }

        }

        /**
         * Same caching rule as Page.e(): a value other than -1 in l is returned at once.
         */
        @Override
        public int e() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "ac9e925b866f415a64f80117cc03f1c9");
            if (result != null) {
                return (Integer) result.result;
            }
            int size = this.l;
            if (size != -1) {
                return size;
            }
            size = 0;
            // Uses i.i for the int where a() uses output.c; the zero test must stay the same as
            // the one in a().
            if (this.priority != 0) {
                size += com.tds.protobuf.i.i(1, this.priority);
            }

            // One i.c term per entry under field 2.
            for (int index = 0; index < this.entries.size(); ++index) {
                size += com.tds.protobuf.i.c(2, this.entries.get(index));
            }

            // A Section with priority 0 and no entries totals and caches 0.
            this.l = size;
            return size;
        }

        /**
         * Parse entry points mirror Page's: DEFAULT_INSTANCE is the prototype and the result is
         * cast to Section.
         */
        public static TrackerEntities.Section parseFrom(com.tds.protobuf.g_2 data) throws s {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, patchRedirect, true, "37269fa91e1cbe13ceabe090a68c4464");
            if (result != null) {
                return (TrackerEntities.Section) result.result;
            }
            return (TrackerEntities.Section) p.a(DEFAULT_INSTANCE, data);
        }

        public static TrackerEntities.Section parseFrom(com.tds.protobuf.g_2 data, com.tds.protobuf.m extensionRegistry) throws s {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{data, extensionRegistry}, null, patchRedirect, true, "eff264a4b213c7e15c0d66f1f430777d");
            if (result != null) {
                return (TrackerEntities.Section) result.result;
            }
            return (TrackerEntities.Section) p.a(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static TrackerEntities.Section parseFrom(byte[] data) throws s {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, patchRedirect, true, "e38753bbfa90e5e038c93c998775d2b9");
            if (result != null) {
                return (TrackerEntities.Section) result.result;
            }
            return (TrackerEntities.Section) p.a(DEFAULT_INSTANCE, data);
        }

        public static TrackerEntities.Section parseFrom(byte[] data, com.tds.protobuf.m extensionRegistry) throws s {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{data, extensionRegistry}, null, patchRedirect, true, "bf4da144c29de5c5bf2d85584ca18ed8");
            if (result != null) {
                return (TrackerEntities.Section) result.result;
            }
            return (TrackerEntities.Section) p.a(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static TrackerEntities.Section parseFrom(InputStream input) throws IOException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{input}, null, patchRedirect, true, "c69a0d8c53372588e29a90c4d79d34d7");
            if (result != null) {
                return (TrackerEntities.Section) result.result;
            }
            return (TrackerEntities.Section) p.a(DEFAULT_INSTANCE, input);
        }

        public static TrackerEntities.Section parseFrom(InputStream input, com.tds.protobuf.m extensionRegistry) throws IOException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{input, extensionRegistry}, null, patchRedirect, true, "43842f63dbee7421abebf6280ceb9d14");
            if (result != null) {
                return (TrackerEntities.Section) result.result;
            }
            return (TrackerEntities.Section) p.a(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static TrackerEntities.Section parseDelimitedFrom(InputStream input) throws IOException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{input}, null, patchRedirect, true, "69a8d5a071ac0fda1af561fa892e013f");
            if (result != null) {
                return (TrackerEntities.Section) result.result;
            }
            return (TrackerEntities.Section) b(DEFAULT_INSTANCE, input);
        }

        public static TrackerEntities.Section parseDelimitedFrom(InputStream input, com.tds.protobuf.m extensionRegistry) throws IOException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{input, extensionRegistry}, null, patchRedirect, true, "82b51d064d67124b70e44130cd079e65");
            if (result != null) {
                return (TrackerEntities.Section) result.result;
            }
            return (TrackerEntities.Section) b(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static TrackerEntities.Section parseFrom(com.tds.protobuf.h input) throws IOException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{input}, null, patchRedirect, true, "042d31f0183eb27f6dd12cbd7a84d296");
            if (result != null) {
                return (TrackerEntities.Section) result.result;
            }
            return (TrackerEntities.Section) p.b(DEFAULT_INSTANCE, input);
        }

        public static TrackerEntities.Section parseFrom(com.tds.protobuf.h input, com.tds.protobuf.m extensionRegistry) throws IOException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{input, extensionRegistry}, null, patchRedirect, true, "5af04909b4b0428f46d7a2ae24080600");
            if (result != null) {
                return (TrackerEntities.Section) result.result;
            }
            return (TrackerEntities.Section) p.b(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Builders start from DEFAULT_INSTANCE.B().
         */
        public static TrackerEntities.Section.SectionBuilder newBuilder() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, "002eed4dcc6367f8a3ca9d7e3e93622d");
            if (result != null) {
                return (TrackerEntities.Section.SectionBuilder) result.result;
            }
            return DEFAULT_INSTANCE.B();
        }

        public static TrackerEntities.Section.SectionBuilder newBuilder(TrackerEntities.Section prototype) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{prototype}, null, patchRedirect, true, "bda2f09f65c10eef490ca24b685b09cd");
            if (result != null) {
                return (TrackerEntities.Section.SectionBuilder) result.result;
            }
            return (SectionBuilder) ((SectionBuilder) DEFAULT_INSTANCE.B()).b(prototype);
        }

        /**
         * Same dispatch layout as Page, narrowed to priority and entries.
         */
        @Override
        protected final Object a(p.k method, Object arg0, Object arg1) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{method, arg0, arg1}, this, patchRedirect, false, "d6d85c5317c58479cb382db3b5e0b0bd");
            if (result != null) {
                return result.result;
            }
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new TrackerEntities.Section();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Only entries needs b(); the int needs no step.
                case MAKE_IMMUTABLE:
                    this.entries.b();
                    return null;
                case NEW_BUILDER:
                    return new SectionBuilder();
                // priority counts as present only when nonzero; entries are combined list with
                // list.
                case VISIT: {
                    p.m visitor = (p.m) arg0;
                    TrackerEntities.Section other = (TrackerEntities.Section) arg1;
                    this.priority = visitor.a(this.priority != 0, this.priority, other.priority != 0, other.priority);
                    this.entries = visitor.a(this.entries, other.entries);
                    if (visitor == p.j.b) {
                        this.bitField0_ |= other.bitField0_;
                    }

                    return this;
                }
                case MERGE_FROM_STREAM: {
                    com.tds.protobuf.h input = (com.tds.protobuf.h) arg0;
                    com.tds.protobuf.m extensionRegistry = (com.tds.protobuf.m) arg1;
                    boolean done = false;

                    while (!done) {
                        try {
                            int tag = input.a();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 8 = 1 × 8 + 0: priority with wire type 0, read through
                                // input.q(); a later record overwrites an earlier one.
                                case 8:
                                    this.priority = input.q();
                                    break;
                                // Tag 18 = 2 × 8 + 2: one Entry record, read with Entry.parser()
                                // and appended after the inline mutability check.
                                case 18:
                                    if (!this.entries.a()) {
                                        this.entries = p.a(this.entries);
                                    }

                                    this.entries.add(input.a(TrackerEntities.Entry.parser(), extensionRegistry));
                                    break;
                                // Other tags, including priority sent with the length-delimited
                                // type (tag 10), go to input.b; reading stops when it returns
                                // false.
                                default:
                                    if (!input.b(tag)) {
                                        done = true;
                                    }
                            }
                        } catch (s parseError) {
                            // Failures become RuntimeException as in Page: an s gets this through
                            // parseError.a(this), and an IOException becomes a new s first.
                            throw new RuntimeException(parseError.a(this));
                        } catch (IOException ioError) {
                            throw new RuntimeException((new s(ioError.getMessage())).a(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    break;
                // Double-checked lazy PARSER under the Section class lock.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (TrackerEntities.Section.class) {
                            if (PARSER == null) {
                                PARSER = new p.b<>(DEFAULT_INSTANCE);
                            }
                        }
                    }

                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }

            return DEFAULT_INSTANCE;
        }

        /**
         * Shared empty Section: priority 0 and no entries.
         */
        public static TrackerEntities.Section getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Used by Page's MERGE_FROM_STREAM for tag-10 records.
         */
        public static af<TrackerEntities.Section> parser() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, "a7d87abb540ea4a9a5d63a83adb2b9e9");
            if (result != null) {
                return (af) result.result;
            }
            return DEFAULT_INSTANCE.w();
        }

        static {
            // Runs after DEFAULT_INSTANCE is assigned, by source order.
            DEFAULT_INSTANCE.z();
        }

        /**
         * Builder for Section with the d_3 working copy, u()-first mutators and chained returns.
         */
        public static final class SectionBuilder extends p.a_2<TrackerEntities.Section, TrackerEntities.Section.SectionBuilder> implements TrackerEntities.SectionOrBuilder {
            public static ChangeQuickRedirect patchRedirect;

            private SectionBuilder() {
                super(TrackerEntities.Section.DEFAULT_INSTANCE);
            }

            @Override
            public int getPriority() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "08def33cd74c1923393a43ccffc554d8");
                if (result != null) {
                    return (Integer) result.result;
                }
                return ((TrackerEntities.Section) this.d_3).getPriority();
            }

            /**
             * Any int is accepted; 0 has the same effect as clearPriority, since zero is what a()
             * treats as unset.
             */
            public TrackerEntities.Section.SectionBuilder setPriority(int value) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(value)}, this, patchRedirect, false, "5231ea5ffe8143d3d083158ffab1372e");
                if (result != null) {
                    return (TrackerEntities.Section.SectionBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.Section) this.d_3).setPriority(value);
                return this;
            }

            public TrackerEntities.Section.SectionBuilder clearPriority() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "fcca8f3227eefdbc75570dfd62a25cef");
                if (result != null) {
                    return (TrackerEntities.Section.SectionBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.Section) this.d_3).clearPriority();
                return this;
            }

            /**
             * Unmodifiable view of the working entries list; a later swap inside Section leaves it
             * on the old list.
             */
            @Override
            public List<TrackerEntities.Entry> getEntriesList() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "15cbf0b062478dc06e64d5dcdb378478");
                if (result != null) {
                    return (List) result.result;
                }
                return Collections.unmodifiableList(((TrackerEntities.Section) this.d_3).getEntriesList());
            }

            @Override
            public int getEntriesCount() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "503aea163c98dc5da6303a9dfa3f3283");
                if (result != null) {
                    return (Integer) result.result;
                }
                return ((TrackerEntities.Section) this.d_3).getEntriesCount();
            }

            @Override
            public TrackerEntities.Entry getEntries(int index) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, patchRedirect, false, "423c3597a41d41739af93e6be80cea14");
                if (result != null) {
                    return (TrackerEntities.Entry) result.result;
                }
                return ((TrackerEntities.Section) this.d_3).getEntries(index);
            }

            /**
             * Entry edits follow the same u()-then-delegate order as every other SectionBuilder
             * mutator.
             */
            public TrackerEntities.Section.SectionBuilder setEntries(int index, TrackerEntities.Entry value) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(index), value}, this, patchRedirect, false, "0c9cb7aa56461e4c74689f80e93a9640");
                if (result != null) {
                    return (TrackerEntities.Section.SectionBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.Section) this.d_3).setEntries(index, value);
                return this;
            }

            public TrackerEntities.Section.SectionBuilder setEntries(int index, TrackerEntities.Entry.EntryBuilder value) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(index), value}, this, patchRedirect, false, "1cd3ed07917e2f173a5f6368e93fbddf");
                if (result != null) {
                    return (TrackerEntities.Section.SectionBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.Section) this.d_3).setEntries(index, value);
                return this;
            }

            /**
             * Append; null is rejected inside Section.addEntries after u() has run.
             */
            public TrackerEntities.Section.SectionBuilder addEntries(TrackerEntities.Entry value) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, "4409687e01f5b13e0d443c163ba4b489");
                if (result != null) {
                    return (TrackerEntities.Section.SectionBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.Section) this.d_3).addEntries(value);
                return this;
            }

            public TrackerEntities.Section.SectionBuilder addEntries(int index, TrackerEntities.Entry value) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(index), value}, this, patchRedirect, false, "7abc60b795f0bc30ea6b270fece7014f");
                if (result != null) {
                    return (TrackerEntities.Section.SectionBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.Section) this.d_3).addEntries(index, value);
                return this;
            }

            public TrackerEntities.Section.SectionBuilder addEntries(TrackerEntities.Entry.EntryBuilder value) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, "004425e1b66c3a722ec1f792675b0521");
                if (result != null) {
                    return (TrackerEntities.Section.SectionBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.Section) this.d_3).addEntries(value);
                return this;
            }

            public TrackerEntities.Section.SectionBuilder addEntries(int index, TrackerEntities.Entry.EntryBuilder value) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(index), value}, this, patchRedirect, false, "6a64226fbe60c8643f8ac2edcfeb8bb5");
                if (result != null) {
                    return (TrackerEntities.Section.SectionBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.Section) this.d_3).addEntries(index, value);
                return this;
            }

            /**
             * Batch append through Section.addAllEntries.
             */
            public TrackerEntities.Section.SectionBuilder addAllEntries(Iterable<? extends TrackerEntities.Entry> values) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{values}, this, patchRedirect, false, "3e95669e8de205014105289dbd76f5db");
                if (result != null) {
                    return (TrackerEntities.Section.SectionBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.Section) this.d_3).addAllEntries(values);
                return this;
            }

            /**
             * Gives the working Section a fresh entries list.
             */
            public TrackerEntities.Section.SectionBuilder clearEntries() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "3e39eeb5925e5e09e13de110d9e73d4a");
                if (result != null) {
                    return (TrackerEntities.Section.SectionBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.Section) this.d_3).clearEntries();
                return this;
            }

            /**
             * Positional removal; a bad index throws inside Section.removeEntries after u().
             */
            public TrackerEntities.Section.SectionBuilder removeEntries(int index) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, patchRedirect, false, "fc73ed89f1b11ee9586d9a6f76966c1e");
                if (result != null) {
                    return (TrackerEntities.Section.SectionBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.Section) this.d_3).removeEntries(index);
                return this;
            }
        }
    }

    /**
     * Read contract shared by Section and SectionBuilder.
     */
    public interface SectionOrBuilder extends ab {
        int getPriority();

        List<TrackerEntities.Entry> getEntriesList();

        TrackerEntities.Entry getEntries(int index);

        int getEntriesCount();
    }

    /**
     * Entry record: two strings, name at field 1 and value at field 2. Section stores Entries in
     * its field 2. Empty strings count as unset throughout, and there are no repeated fields, so
     * MAKE_IMMUTABLE has nothing to do.
     */
    public static final class Entry extends p<TrackerEntities.Entry, TrackerEntities.Entry.EntryBuilder> implements TrackerEntities.EntryOrBuilder {
        public static ChangeQuickRedirect patchRedirect = null;
        public static final int NAME_FIELD_NUMBER = 1;
        private String name;
        public static final int VALUE_FIELD_NUMBER = 2;
        private String value;
        /**
         * Shared empty Entry; clearName and clearValue read their empty strings from it.
         */
        private static final TrackerEntities.Entry DEFAULT_INSTANCE = new TrackerEntities.Entry();
        private static volatile af<TrackerEntities.Entry> PARSER;

        /**
         * Both strings start empty, so the getters return "" rather than null.
         */
        private Entry() {
            this.name = "";
            this.value = "";
        }

        @Override
        public String getName() {
            return this.name;
        }

        /**
         * Byte form derived from name on each call via g_2.a.
         */
        @Override
        public com.tds.protobuf.g_2 getNameBytes() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "c15ae2a1cd603bf13cd21bf86b1c89be");
            if (result != null) {
                return (com.tds.protobuf.g_2) result.result;
            }
            return com.tds.protobuf.g_2.a(this.name);
        }

        /**
         * Null is rejected; "" is accepted and then skipped by a() and e().
         */
        private void setName(String value) {
            if (PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, "96c235f17d45fa8124dba9f18d75094f") != null) {
                return;
            }
            Objects.requireNonNull(value);
            this.name = value;
        }

        /**
         * Copies the default instance's empty name.
         */
        private void clearName() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "1a04095234a9aa2870ff39b6d08cc46d") != null) {
                return;
            }
            this.name = getDefaultInstance().getName();
        }

        /**
         * b(value) runs before the assignment, so a throw there leaves name as it was.
         */
        private void setNameBytes(com.tds.protobuf.g_2 value) {
            if (PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, "9f53a649f0bbf4dddfda3a0e4c512441") != null) {
                return;
            }
            Objects.requireNonNull(value);
            b(value);
            this.name = value.g();
        }

        @Override
        public String getValue() {
            return this.value;
        }

        @Override
        public com.tds.protobuf.g_2 getValueBytes() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "511305bb336ff227a14a74c119c2a1ca");
            if (result != null) {
                return (com.tds.protobuf.g_2) result.result;
            }
            return com.tds.protobuf.g_2.a(this.value);
        }

        /**
         * The parameter shares the field's name, so this.value is needed to reach the field.
         */
        private void setValue(String value) {
            if (PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, "9a0207ca46ee4085d4c40541f1f5e85d") != null) {
                return;
            }
            Objects.requireNonNull(value);
            this.value = value;
        }

        private void clearValue() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "da19f7279be893a1b0dc324c63798295") != null) {
                return;
            }
            this.value = getDefaultInstance().getValue();
        }

        /**
         * Here too the parameter shadows the field; b(value) is applied to the argument before
         * this.value changes.
         */
        private void setValueBytes(com.tds.protobuf.g_2 value) {
            if (PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, "341c1c8e16c0b7e989fc4e805eaa1a3a") != null) {
                return;
            }
            Objects.requireNonNull(value);
            b(value);
            this.value = value.g();
        }

        /**
         * Passes name under 1 and value under 2, each only when non-empty. Example: name "k" with
         * an empty value gives one call; both empty gives none.
         */
        @Override
        public void a(com.tds.protobuf.i output) throws IOException {
            if (PatchProxy.proxy(new Object[]{output}, this, patchRedirect, false, "4503c4c8c1ed8c7928bcf4f3894a7eb8") != null) {
                return;
            }
            if (!this.name.isEmpty()) {
                output.a(1, this.getName());
            }

            if (!this.value.isEmpty()) {
                output.a(2, this.getValue());
            }

        }

        /**
         * Cached total in l, with -1 as not computed. An Entry with both strings empty totals 0,
         * and that 0 is cached because only -1 forces a recount.
         */
        @Override
        public int e() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "b2fcfac9108021127690945580137bff");
            if (result != null) {
                return (Integer) result.result;
            }
            int size = this.l;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!this.name.isEmpty()) {
                size += com.tds.protobuf.i.b(1, this.getName());
            }

            if (!this.value.isEmpty()) {
                size += com.tds.protobuf.i.b(2, this.getValue());
            }

            this.l = size;
            return size;
        }

        /**
         * Parse entry points follow Page's pattern with Entry as the result type.
         */
        public static TrackerEntities.Entry parseFrom(com.tds.protobuf.g_2 data) throws s {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, patchRedirect, true, "647d17f485364175bb5787123ad01c53");
            if (result != null) {
                return (TrackerEntities.Entry) result.result;
            }
            return (TrackerEntities.Entry) p.a(DEFAULT_INSTANCE, data);
        }

        public static TrackerEntities.Entry parseFrom(com.tds.protobuf.g_2 data, com.tds.protobuf.m extensionRegistry) throws s {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{data, extensionRegistry}, null, patchRedirect, true, "6cbc9fac16ed89e58b32e553252dc78c");
            if (result != null) {
                return (TrackerEntities.Entry) result.result;
            }
            return (TrackerEntities.Entry) p.a(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static TrackerEntities.Entry parseFrom(byte[] data) throws s {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, patchRedirect, true, "58cb283a819fae1cc7566affcb1c98cd");
            if (result != null) {
                return (TrackerEntities.Entry) result.result;
            }
            return (TrackerEntities.Entry) p.a(DEFAULT_INSTANCE, data);
        }

        public static TrackerEntities.Entry parseFrom(byte[] data, com.tds.protobuf.m extensionRegistry) throws s {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{data, extensionRegistry}, null, patchRedirect, true, "6635f1764186a992ae22f1ab3d92bb48");
            if (result != null) {
                return (TrackerEntities.Entry) result.result;
            }
            return (TrackerEntities.Entry) p.a(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static TrackerEntities.Entry parseFrom(InputStream input) throws IOException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{input}, null, patchRedirect, true, "d9f44ad10762e56f426e256b511953ac");
            if (result != null) {
                return (TrackerEntities.Entry) result.result;
            }
            return (TrackerEntities.Entry) p.a(DEFAULT_INSTANCE, input);
        }

        public static TrackerEntities.Entry parseFrom(InputStream input, com.tds.protobuf.m extensionRegistry) throws IOException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{input, extensionRegistry}, null, patchRedirect, true, "45d6e1a70015713f5e745940d8f3e369");
            if (result != null) {
                return (TrackerEntities.Entry) result.result;
            }
            return (TrackerEntities.Entry) p.a(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static TrackerEntities.Entry parseDelimitedFrom(InputStream input) throws IOException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{input}, null, patchRedirect, true, "9180a4ad386b6877ecf870cc74005ea5");
            if (result != null) {
                return (TrackerEntities.Entry) result.result;
            }
            return (TrackerEntities.Entry) b(DEFAULT_INSTANCE, input);
        }

        public static TrackerEntities.Entry parseDelimitedFrom(InputStream input, com.tds.protobuf.m extensionRegistry) throws IOException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{input, extensionRegistry}, null, patchRedirect, true, "b424b9ebbcb92024920152da957c64ee");
            if (result != null) {
                return (TrackerEntities.Entry) result.result;
            }
            return (TrackerEntities.Entry) b(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static TrackerEntities.Entry parseFrom(com.tds.protobuf.h input) throws IOException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{input}, null, patchRedirect, true, "ab11719154eed43f06f6d4891f7df095");
            if (result != null) {
                return (TrackerEntities.Entry) result.result;
            }
            return (TrackerEntities.Entry) p.b(DEFAULT_INSTANCE, input);
        }

        public static TrackerEntities.Entry parseFrom(com.tds.protobuf.h input, com.tds.protobuf.m extensionRegistry) throws IOException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{input, extensionRegistry}, null, patchRedirect, true, "c4da1adb09127ad7cbfe2d5ca0348673");
            if (result != null) {
                return (TrackerEntities.Entry) result.result;
            }
            return (TrackerEntities.Entry) p.b(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static TrackerEntities.Entry.EntryBuilder newBuilder() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, "1fa450f8e5dd3257abe957aa0fbabff5");
            if (result != null) {
                return (TrackerEntities.Entry.EntryBuilder) result.result;
            }
            return DEFAULT_INSTANCE.B();
        }

        public static TrackerEntities.Entry.EntryBuilder newBuilder(TrackerEntities.Entry prototype) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{prototype}, null, patchRedirect, true, "c0cb9c6024cc798addc005e262cc058e");
            if (result != null) {
                return (TrackerEntities.Entry.EntryBuilder) result.result;
            }
            return (EntryBuilder) ((EntryBuilder) DEFAULT_INSTANCE.B()).b(prototype);
        }

        /**
         * Same dispatch as the other messages, without bitField0_ or repeated fields.
         */
        @Override
        protected final Object a(p.k method, Object arg0, Object arg1) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{method, arg0, arg1}, this, patchRedirect, false, "963f8743b4de38779fe59eb19ea46622");
            if (result != null) {
                return result.result;
            }
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new TrackerEntities.Entry();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // No lists to process, so nothing happens before returning null.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new EntryBuilder();
                case VISIT: {
                    p.m visitor = (p.m) arg0;
                    TrackerEntities.Entry other = (TrackerEntities.Entry) arg1;
                    // Each string is present when non-empty, matching the skip rule of a().
                    this.name = visitor.a(!this.name.isEmpty(), this.name, !other.name.isEmpty(), other.name);
                    this.value = visitor.a(!this.value.isEmpty(), this.value, !other.value.isEmpty(), other.value);
                    return this;
                }
                // Only arg0 is read here: with no nested records to parse, Entry needs no
                // registry.
                case MERGE_FROM_STREAM: {
                    com.tds.protobuf.h input = (com.tds.protobuf.h) arg0;
                    boolean done = false;

                    while (!done) {
                        try {
                            int tag = input.a();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 = 1 × 8 + 2 for name, tag 18 = 2 × 8 + 2 for value; a
                                // repeated record overwrites the earlier string.
                                case 10:
                                    this.name = input.m();
                                    break;
                                case 18:
                                    this.value = input.m();
                                    break;
                                // Other tags go to input.b; a false return ends reading.
                                default:
                                    if (!input.b(tag)) {
                                        done = true;
                                    }
                            }
                        } catch (s parseError) {
                            // Same conversion to RuntimeException as in Page.
                            throw new RuntimeException(parseError.a(this));
                        } catch (IOException ioError) {
                            throw new RuntimeException((new s(ioError.getMessage())).a(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    break;
                // Lazy PARSER with the double check under the Entry class lock.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (TrackerEntities.Entry.class) {
                            if (PARSER == null) {
                                PARSER = new p.b<>(DEFAULT_INSTANCE);
                            }
                        }
                    }

                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }

            return DEFAULT_INSTANCE;
        }

        public static TrackerEntities.Entry getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Used by Section's MERGE_FROM_STREAM for each tag-18 record.
         */
        public static af<TrackerEntities.Entry> parser() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, "adfca3426ac57c25dfb86ddc9f60f9a4");
            if (result != null) {
                return (af) result.result;
            }
            return DEFAULT_INSTANCE.w();
        }

        static {
            // Runs after DEFAULT_INSTANCE, by source order.
            DEFAULT_INSTANCE.z();
        }

        /**
         * Builder for Entry: readers go to d_3, mutators call u() then the private Entry method
         * and return this.
         */
        public static final class EntryBuilder extends p.a_2<TrackerEntities.Entry, TrackerEntities.Entry.EntryBuilder> implements TrackerEntities.EntryOrBuilder {
            public static ChangeQuickRedirect patchRedirect;

            private EntryBuilder() {
                super(TrackerEntities.Entry.DEFAULT_INSTANCE);
            }

            @Override
            public String getName() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "74629926dc3afdc90e74146d0f6ec97f");
                if (result != null) {
                    return (String) result.result;
                }
                return ((TrackerEntities.Entry) this.d_3).getName();
            }

            @Override
            public com.tds.protobuf.g_2 getNameBytes() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "9f031d0d7d4353583ee5384a3a84a295");
                if (result != null) {
                    return (com.tds.protobuf.g_2) result.result;
                }
                return ((TrackerEntities.Entry) this.d_3).getNameBytes();
            }

            /**
             * u() runs before Entry.setName rejects a null, so the null check comes second.
             */
            public TrackerEntities.Entry.EntryBuilder setName(String value) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, "a46d9d3de55395bb946149045f3ca2a6");
                if (result != null) {
                    return (TrackerEntities.Entry.EntryBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.Entry) this.d_3).setName(value);
                return this;
            }

            public TrackerEntities.Entry.EntryBuilder clearName() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "8210974aba209af26de699564f99b782");
                if (result != null) {
                    return (TrackerEntities.Entry.EntryBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.Entry) this.d_3).clearName();
                return this;
            }

            /**
             * Bytes setter; b(value) and the g() conversion happen inside Entry.setNameBytes.
             */
            public TrackerEntities.Entry.EntryBuilder setNameBytes(com.tds.protobuf.g_2 value) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, "ee8953177394887b3faa1de7dbe10b36");
                if (result != null) {
                    return (TrackerEntities.Entry.EntryBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.Entry) this.d_3).setNameBytes(value);
                return this;
            }

            @Override
            public String getValue() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "aa196631f3a76f86d8f4fc8e450bbb22");
                if (result != null) {
                    return (String) result.result;
                }
                return ((TrackerEntities.Entry) this.d_3).getValue();
            }

            @Override
            public com.tds.protobuf.g_2 getValueBytes() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "bf2e847c0ae30af11e938c8fe5fdb843");
                if (result != null) {
                    return (com.tds.protobuf.g_2) result.result;
                }
                return ((TrackerEntities.Entry) this.d_3).getValueBytes();
            }

            /**
             * Value setter with the same order: u(), then the null-rejecting Entry.setValue.
             */
            public TrackerEntities.Entry.EntryBuilder setValue(String value) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, "cad017a87030a0c243255ea19d3a6b95");
                if (result != null) {
                    return (TrackerEntities.Entry.EntryBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.Entry) this.d_3).setValue(value);
                return this;
            }

            public TrackerEntities.Entry.EntryBuilder clearValue() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "3c7f837a173e7d6617a4025fec116748");
                if (result != null) {
                    return (TrackerEntities.Entry.EntryBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.Entry) this.d_3).clearValue();
                return this;
            }

            public TrackerEntities.Entry.EntryBuilder setValueBytes(com.tds.protobuf.g_2 value) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, "237aaf7a55e4430b8adf7019bb17394c");
                if (result != null) {
                    return (TrackerEntities.Entry.EntryBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.Entry) this.d_3).setValueBytes(value);
                return this;
            }
        }
    }

    /**
     * Read contract shared by Entry and EntryBuilder: both strings in String and byte form.
     */
    public interface EntryOrBuilder extends ab {
        String getName();

        com.tds.protobuf.g_2 getNameBytes();

        String getValue();

        com.tds.protobuf.g_2 getValueBytes();
    }

    /**
     * Header record: same shape as Entry, name at field 1 and value at field 2, but a separate
     * type; Page holds Headers at its field 6 while Entries live inside Sections.
     */
    public static final class Header extends p<TrackerEntities.Header, TrackerEntities.Header.HeaderBuilder> implements TrackerEntities.HeaderOrBuilder {
        public static ChangeQuickRedirect patchRedirect = null;
        public static final int NAME_FIELD_NUMBER = 1;
        private String name;
        public static final int VALUE_FIELD_NUMBER = 2;
        private String value;
        /**
         * Shared empty Header; the source of the values clearName and clearValue restore.
         */
        private static final TrackerEntities.Header DEFAULT_INSTANCE = new TrackerEntities.Header();
        private static volatile af<TrackerEntities.Header> PARSER;

        /**
         * Strings start empty, so a new Header reports no name and no value.
         */
        private Header() {
            this.name = "";
            this.value = "";
        }

        @Override
        public String getName() {
            return this.name;
        }

        /**
         * Byte view derived from name on every call.
         */
        @Override
        public com.tds.protobuf.g_2 getNameBytes() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "294c4ea3cf91ac2d912192882c4c59e5");
            if (result != null) {
                return (com.tds.protobuf.g_2) result.result;
            }
            return com.tds.protobuf.g_2.a(this.name);
        }

        /**
         * Null is rejected; empty is accepted and then omitted by a().
         */
        private void setName(String value) {
            if (PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, "3af4ee283b259b07a150fbcf904d9bcc") != null) {
                return;
            }
            Objects.requireNonNull(value);
            this.name = value;
        }

        private void clearName() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "c985ed1ff9c9f9e1c510ae0d9c0f4861") != null) {
                return;
            }
            this.name = getDefaultInstance().getName();
        }

        /**
         * b(value) runs first, so name stays unchanged if it throws.
         */
        private void setNameBytes(com.tds.protobuf.g_2 value) {
            if (PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, "11fd96d6d9f4b5adb8c0b59046b5fbdc") != null) {
                return;
            }
            Objects.requireNonNull(value);
            b(value);
            this.name = value.g();
        }

        @Override
        public String getValue() {
            return this.value;
        }

        @Override
        public com.tds.protobuf.g_2 getValueBytes() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "2182939b6239ff185973dc00ff3608af");
            if (result != null) {
                return (com.tds.protobuf.g_2) result.result;
            }
            return com.tds.protobuf.g_2.a(this.value);
        }

        /**
         * this.value is the field; the bare value is the parameter that shadows it.
         */
        private void setValue(String value) {
            if (PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, "090d89d49fedec44da6d0c63aa748e16") != null) {
                return;
            }
            Objects.requireNonNull(value);
            this.value = value;
        }

        private void clearValue() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "d256b2a6cdb8a5bec692b7297f88b5af") != null) {
                return;
            }
            this.value = getDefaultInstance().getValue();
        }

        /**
         * b(value) is applied to the argument before this.value changes.
         */
        private void setValueBytes(com.tds.protobuf.g_2 value) {
            if (PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, "36eeee2846dd2d2e577dd46fc13d04e8") != null) {
                return;
            }
            Objects.requireNonNull(value);
            b(value);
            this.value = value.g();
        }

        /**
         * name under 1 and value under 2, each skipped when empty; a Header with only a value
         * gives one call, under 2.
         */
        @Override
        public void a(com.tds.protobuf.i output) throws IOException {
            if (PatchProxy.proxy(new Object[]{output}, this, patchRedirect, false, "7578fdc0fced66580a7d0ab9fe4824cc") != null) {
                return;
            }
            if (!this.name.isEmpty()) {
                output.a(1, this.getName());
            }

            if (!this.value.isEmpty()) {
                output.a(2, this.getValue());
            }

        }

        /**
         * Same -1 cache rule in l; two non-empty strings add two i.b terms, one per field.
         */
        @Override
        public int e() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "c1fc6f09e80ad1498ca71e0f7a8c3ef0");
            if (result != null) {
                return (Integer) result.result;
            }
            int size = this.l;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!this.name.isEmpty()) {
                size += com.tds.protobuf.i.b(1, this.getName());
            }

            if (!this.value.isEmpty()) {
                size += com.tds.protobuf.i.b(2, this.getValue());
            }

            this.l = size;
            return size;
        }

        /**
         * Parse entry points with Header as the result type and DEFAULT_INSTANCE as the prototype.
         */
        public static TrackerEntities.Header parseFrom(com.tds.protobuf.g_2 data) throws s {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, patchRedirect, true, "a3cfdcb5da1caa9463686fff40fe45c5");
            if (result != null) {
                return (TrackerEntities.Header) result.result;
            }
            return (TrackerEntities.Header) p.a(DEFAULT_INSTANCE, data);
        }

        public static TrackerEntities.Header parseFrom(com.tds.protobuf.g_2 data, com.tds.protobuf.m extensionRegistry) throws s {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{data, extensionRegistry}, null, patchRedirect, true, "f8d36bb32d2b458de0a3fb061b901b53");
            if (result != null) {
                return (TrackerEntities.Header) result.result;
            }
            return (TrackerEntities.Header) p.a(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static TrackerEntities.Header parseFrom(byte[] data) throws s {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, patchRedirect, true, "ba53fde0d11baa4ea6018c66cb35159f");
            if (result != null) {
                return (TrackerEntities.Header) result.result;
            }
            return (TrackerEntities.Header) p.a(DEFAULT_INSTANCE, data);
        }

        public static TrackerEntities.Header parseFrom(byte[] data, com.tds.protobuf.m extensionRegistry) throws s {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{data, extensionRegistry}, null, patchRedirect, true, "ef7f4bedd72d965edb352fb43954ca0a");
            if (result != null) {
                return (TrackerEntities.Header) result.result;
            }
            return (TrackerEntities.Header) p.a(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static TrackerEntities.Header parseFrom(InputStream input) throws IOException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{input}, null, patchRedirect, true, "ed2c44876f599cca22207b9460346c0a");
            if (result != null) {
                return (TrackerEntities.Header) result.result;
            }
            return (TrackerEntities.Header) p.a(DEFAULT_INSTANCE, input);
        }

        public static TrackerEntities.Header parseFrom(InputStream input, com.tds.protobuf.m extensionRegistry) throws IOException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{input, extensionRegistry}, null, patchRedirect, true, "20515ff43cb72c81c501cf0560084581");
            if (result != null) {
                return (TrackerEntities.Header) result.result;
            }
            return (TrackerEntities.Header) p.a(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static TrackerEntities.Header parseDelimitedFrom(InputStream input) throws IOException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{input}, null, patchRedirect, true, "499e22c332dba88c3806e4e38e8a2aed");
            if (result != null) {
                return (TrackerEntities.Header) result.result;
            }
            return (TrackerEntities.Header) b(DEFAULT_INSTANCE, input);
        }

        public static TrackerEntities.Header parseDelimitedFrom(InputStream input, com.tds.protobuf.m extensionRegistry) throws IOException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{input, extensionRegistry}, null, patchRedirect, true, "9e234b89f8d822bdc4b77d0c30a5f42a");
            if (result != null) {
                return (TrackerEntities.Header) result.result;
            }
            return (TrackerEntities.Header) b(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static TrackerEntities.Header parseFrom(com.tds.protobuf.h input) throws IOException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{input}, null, patchRedirect, true, "b2fcffcf1d31bb736fe0fc0be41308a6");
            if (result != null) {
                return (TrackerEntities.Header) result.result;
            }
            return (TrackerEntities.Header) p.b(DEFAULT_INSTANCE, input);
        }

        public static TrackerEntities.Header parseFrom(com.tds.protobuf.h input, com.tds.protobuf.m extensionRegistry) throws IOException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{input, extensionRegistry}, null, patchRedirect, true, "6bf885c235b4dcbbed3e5e8322cdf7cb");
            if (result != null) {
                return (TrackerEntities.Header) result.result;
            }
            return (TrackerEntities.Header) p.b(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static TrackerEntities.Header.HeaderBuilder newBuilder() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, "cb9d9799b8aee6f60f7bd56c4c44d28a");
            if (result != null) {
                return (TrackerEntities.Header.HeaderBuilder) result.result;
            }
            return DEFAULT_INSTANCE.B();
        }

        public static TrackerEntities.Header.HeaderBuilder newBuilder(TrackerEntities.Header prototype) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{prototype}, null, patchRedirect, true, "55565bde074ce70d5c27d3da7bcceabc");
            if (result != null) {
                return (TrackerEntities.Header.HeaderBuilder) result.result;
            }
            return (HeaderBuilder) ((HeaderBuilder) DEFAULT_INSTANCE.B()).b(prototype);
        }

        /**
         * Dispatch as in Entry: no lists and no bitField0_.
         */
        @Override
        protected final Object a(p.k method, Object arg0, Object arg1) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{method, arg0, arg1}, this, patchRedirect, false, "352f4714abbf911ff37036ba099dc504");
            if (result != null) {
                return result.result;
            }
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new TrackerEntities.Header();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new HeaderBuilder();
                // Presence of each string is its non-emptiness.
                case VISIT: {
                    p.m visitor = (p.m) arg0;
                    TrackerEntities.Header other = (TrackerEntities.Header) arg1;
                    this.name = visitor.a(!this.name.isEmpty(), this.name, !other.name.isEmpty(), other.name);
                    this.value = visitor.a(!this.value.isEmpty(), this.value, !other.value.isEmpty(), other.value);
                    return this;
                }
                // Only arg0 is read; Header has no nested records that would take a registry.
                case MERGE_FROM_STREAM: {
                    com.tds.protobuf.h input = (com.tds.protobuf.h) arg0;
                    boolean done = false;

                    while (!done) {
                        try {
                            int tag = input.a();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 = 1 × 8 + 2 for name and tag 18 = 2 × 8 + 2 for value;
                                // later records overwrite earlier ones.
                                case 10:
                                    this.name = input.m();
                                    break;
                                case 18:
                                    this.value = input.m();
                                    break;
                                // Anything else goes to input.b, and a false return ends the loop.
                                default:
                                    if (!input.b(tag)) {
                                        done = true;
                                    }
                            }
                        } catch (s parseError) {
                            // Same conversion to RuntimeException as in the other messages.
                            throw new RuntimeException(parseError.a(this));
                        } catch (IOException ioError) {
                            throw new RuntimeException((new s(ioError.getMessage())).a(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    break;
                // Lazy PARSER, double-checked under the Header class lock.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (TrackerEntities.Header.class) {
                            if (PARSER == null) {
                                PARSER = new p.b<>(DEFAULT_INSTANCE);
                            }
                        }
                    }

                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }

            return DEFAULT_INSTANCE;
        }

        public static TrackerEntities.Header getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Used by Page's MERGE_FROM_STREAM for tag-50 records.
         */
        public static af<TrackerEntities.Header> parser() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, "07352c16638de14abd8debc759efb5d2");
            if (result != null) {
                return (af) result.result;
            }
            return DEFAULT_INSTANCE.w();
        }

        static {
            // Runs after DEFAULT_INSTANCE, by source order.
            DEFAULT_INSTANCE.z();
        }

        /**
         * Builder for Header, with the same u()-first pattern as EntryBuilder.
         */
        public static final class HeaderBuilder extends p.a_2<TrackerEntities.Header, TrackerEntities.Header.HeaderBuilder> implements TrackerEntities.HeaderOrBuilder {
            public static ChangeQuickRedirect patchRedirect;

            private HeaderBuilder() {
                super(TrackerEntities.Header.DEFAULT_INSTANCE);
            }

            @Override
            public String getName() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "067610fdf225b3d44d711262dcf7c9cd");
                if (result != null) {
                    return (String) result.result;
                }
                return ((TrackerEntities.Header) this.d_3).getName();
            }

            @Override
            public com.tds.protobuf.g_2 getNameBytes() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "2c7d24dfad229448e0a93a8f721bd144");
                if (result != null) {
                    return (com.tds.protobuf.g_2) result.result;
                }
                return ((TrackerEntities.Header) this.d_3).getNameBytes();
            }

            /**
             * u() runs before Header.setName's null check.
             */
            public TrackerEntities.Header.HeaderBuilder setName(String value) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, "e84e55c6e6aa628467232bb303b59ad0");
                if (result != null) {
                    return (TrackerEntities.Header.HeaderBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.Header) this.d_3).setName(value);
                return this;
            }

            public TrackerEntities.Header.HeaderBuilder clearName() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "8caf1a5483c00014f8decc50a7a22d83");
                if (result != null) {
                    return (TrackerEntities.Header.HeaderBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.Header) this.d_3).clearName();
                return this;
            }

            public TrackerEntities.Header.HeaderBuilder setNameBytes(com.tds.protobuf.g_2 value) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, "b77190e1a62338b7314388fde709fd16");
                if (result != null) {
                    return (TrackerEntities.Header.HeaderBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.Header) this.d_3).setNameBytes(value);
                return this;
            }

            @Override
            public String getValue() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "31460909252a72a8840be17cf9891c51");
                if (result != null) {
                    return (String) result.result;
                }
                return ((TrackerEntities.Header) this.d_3).getValue();
            }

            @Override
            public com.tds.protobuf.g_2 getValueBytes() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "85a1fe3a11aefe3b138ca6dd79b6762f");
                if (result != null) {
                    return (com.tds.protobuf.g_2) result.result;
                }
                return ((TrackerEntities.Header) this.d_3).getValueBytes();
            }

            /**
             * Value setter with u() first, then Header.setValue.
             */
            public TrackerEntities.Header.HeaderBuilder setValue(String value) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, "18932b1a5b50f9e72a8de95678a388f9");
                if (result != null) {
                    return (TrackerEntities.Header.HeaderBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.Header) this.d_3).setValue(value);
                return this;
            }

            public TrackerEntities.Header.HeaderBuilder clearValue() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "fa25745f42d3fb43dffcd9aba151d560");
                if (result != null) {
                    return (TrackerEntities.Header.HeaderBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.Header) this.d_3).clearValue();
                return this;
            }

            public TrackerEntities.Header.HeaderBuilder setValueBytes(com.tds.protobuf.g_2 value) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, "47987632a0c16cb35994e2eefdd8f427");
                if (result != null) {
                    return (TrackerEntities.Header.HeaderBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.Header) this.d_3).setValueBytes(value);
                return this;
            }
        }
    }

    /**
     * Read contract shared by Header and HeaderBuilder; its methods match EntryOrBuilder's, though
     * neither interface extends the other.
     */
    public interface HeaderOrBuilder extends ab {
        String getName();

        com.tds.protobuf.g_2 getNameBytes();

        String getValue();

        com.tds.protobuf.g_2 getValueBytes();
    }

    /**
     * Top record: a single repeated Page field at number 1, the root of the tree that reading
     * descends through the Page, Section, Entry and Header parsers.
     */
    public static final class PageList extends p<TrackerEntities.PageList, TrackerEntities.PageList.PageListBuilder> implements TrackerEntities.PageListOrBuilder {
        public static ChangeQuickRedirect patchRedirect = null;
        public static final int PAGES_FIELD_NUMBER = 1;
        /**
         * Swapped by ensurePagesIsMutable and replaced by clearPages; getPagesList hands out this
         * same reference.
         */
        private r.j<TrackerEntities.Page> pages;
        /**
         * Shared empty PageList with no pages.
         */
        private static final TrackerEntities.PageList DEFAULT_INSTANCE = new TrackerEntities.PageList();
        private static volatile af<TrackerEntities.PageList> PARSER;

        /**
         * Only the list needs setting.
         */
        private PageList() {
            this.pages = H();
        }

        /**
         * Live list with no wrapper; PageListBuilder wraps it.
         */
        @Override
        public List<TrackerEntities.Page> getPagesList() {
            return this.pages;
        }

        public List<? extends TrackerEntities.PageOrBuilder> getPagesOrBuilderList() {
            return this.pages;
        }

        @Override
        public int getPagesCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "236f5decad33317971ae0cec98b8bf67");
            if (result != null) {
                return (Integer) result.result;
            }
            return this.pages.size();
        }

        /**
         * Index in 0..size-1, else IndexOutOfBoundsException from the list.
         */
        @Override
        public TrackerEntities.Page getPages(int index) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, patchRedirect, false, "3ab3385d05753a2099a360e0944acf74");
            if (result != null) {
                return (TrackerEntities.Page) result.result;
            }
            return (TrackerEntities.Page) this.pages.get(index);
        }

        public TrackerEntities.PageOrBuilder getPagesOrBuilder(int index) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, patchRedirect, false, "d2be8b7f877acca304dc80396f82b94e");
            if (result != null) {
                return (TrackerEntities.PageOrBuilder) result.result;
            }
            return (TrackerEntities.PageOrBuilder) this.pages.get(index);
        }

        /**
         * If pages.a() is false, p.a(pages) replaces it before the edit that follows.
         */
        private void ensurePagesIsMutable() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "1c9c4d1248d0b5ff378ea0a5993b2907") != null) {
                return;
            }
            if (!this.pages.a()) {
                this.pages = p.a(this.pages);
            }

        }

        /**
         * Null is rejected before the swap.
         */
        private void setPages(int index, TrackerEntities.Page value) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(index), value}, this, patchRedirect, false, "b3ea0a4f8ba5cfb9e769865293570e3d") != null) {
                return;
            }
            Objects.requireNonNull(value);
            this.ensurePagesIsMutable();
            this.pages.set(index, value);
        }

        /**
         * Stores value.y(); there is no explicit null check.
         */
        private void setPages(int index, TrackerEntities.Page.PageBuilder value) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(index), value}, this, patchRedirect, false, "8521d96e2b4f0e3019469c9316319cc5") != null) {
                return;
            }
            this.ensurePagesIsMutable();
            this.pages.set(index, value.y());
        }

        private void addPages(TrackerEntities.Page value) {
            if (PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, "79f7ddc5f9691ae9ac3691994e73c225") != null) {
                return;
            }
            Objects.requireNonNull(value);
            this.ensurePagesIsMutable();
            this.pages.add(value);
        }

        /**
         * Index may run from 0 to size inclusive.
         */
        private void addPages(int index, TrackerEntities.Page value) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(index), value}, this, patchRedirect, false, "1a0c17d0bbd942022273990728f33c57") != null) {
                return;
            }
            Objects.requireNonNull(value);
            this.ensurePagesIsMutable();
            this.pages.add(index, value);
        }

        private void addPages(TrackerEntities.Page.PageBuilder value) {
            if (PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, "65ef70bd0a16caeba0a94efc087484a7") != null) {
                return;
            }
            this.ensurePagesIsMutable();
            this.pages.add(value.y());
        }

        private void addPages(int index, TrackerEntities.Page.PageBuilder value) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(index), value}, this, patchRedirect, false, "6cd52c707f2c52fb06207010f00d602e") != null) {
                return;
            }
            this.ensurePagesIsMutable();
            this.pages.add(index, value.y());
        }

        /**
         * One mutability check, then a_2.a gets the whole batch.
         */
        private void addAllPages(Iterable<? extends TrackerEntities.Page> values) {
            if (PatchProxy.proxy(new Object[]{values}, this, patchRedirect, false, "1e2c6ec2dee853a635e8d86b6f4e065e") != null) {
                return;
            }
            this.ensurePagesIsMutable();
            com.tds.protobuf.a_2.a(values, this.pages);
        }

        /**
         * New list, not an in-place clear; earlier references keep their pages.
         */
        private void clearPages() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "f85a688a550f6f668a47c30560265d6f") != null) {
                return;
            }
            this.pages = H();
        }

        /**
         * Later pages shift left after the removal.
         */
        private void removePages(int index) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, patchRedirect, false, "a90034f929052ae55860e8c7c54ad4e4") != null) {
                return;
            }
            this.ensurePagesIsMutable();
            this.pages.remove(index);
        }

        /**
         * One output.a call per page under field 1, in list order; an empty list produces no
         * calls.
         */
        @Override
        public void a(com.tds.protobuf.i output) throws IOException {
            if (PatchProxy.proxy(new Object[]{output}, this, patchRedirect, false, "433bf179b0deeedaeaf78d0ea116e212") != null) {
                return;
            }
            for (int index = 0; index < this.pages.size(); ++index) {
                output.a(1, this.pages.get(index));
            }

        }

        /**
         * Same -1 cache in l; an empty PageList totals and caches 0.
         */
        @Override
        public int e() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "88faeff55470bd1639b7a64e86971621");
            if (result != null) {
                return (Integer) result.result;
            }
            int size = this.l;
            if (size != -1) {
                return size;
            }
            size = 0;

            for (int index = 0; index < this.pages.size(); ++index) {
                size += com.tds.protobuf.i.c(1, this.pages.get(index));
            }

            this.l = size;
            return size;
        }

        /**
         * Parse entry points for PageList; reading one walks the whole nested tree of pages and
         * their records.
         */
        public static TrackerEntities.PageList parseFrom(com.tds.protobuf.g_2 data) throws s {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, patchRedirect, true, "3f47155c435f9f982923f00334dd2eba");
            if (result != null) {
                return (TrackerEntities.PageList) result.result;
            }
            return (TrackerEntities.PageList) p.a(DEFAULT_INSTANCE, data);
        }

        public static TrackerEntities.PageList parseFrom(com.tds.protobuf.g_2 data, com.tds.protobuf.m extensionRegistry) throws s {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{data, extensionRegistry}, null, patchRedirect, true, "4136f2482a167eb4d8b5c27b73084614");
            if (result != null) {
                return (TrackerEntities.PageList) result.result;
            }
            return (TrackerEntities.PageList) p.a(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static TrackerEntities.PageList parseFrom(byte[] data) throws s {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, patchRedirect, true, "68a718875acf380d9971c1496c2d6ece");
            if (result != null) {
                return (TrackerEntities.PageList) result.result;
            }
            return (TrackerEntities.PageList) p.a(DEFAULT_INSTANCE, data);
        }

        public static TrackerEntities.PageList parseFrom(byte[] data, com.tds.protobuf.m extensionRegistry) throws s {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{data, extensionRegistry}, null, patchRedirect, true, "2b630cd77bb1ae174531c37b58c7ed09");
            if (result != null) {
                return (TrackerEntities.PageList) result.result;
            }
            return (TrackerEntities.PageList) p.a(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static TrackerEntities.PageList parseFrom(InputStream input) throws IOException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{input}, null, patchRedirect, true, "8ca39edfee88bec32cd23a07089204aa");
            if (result != null) {
                return (TrackerEntities.PageList) result.result;
            }
            return (TrackerEntities.PageList) p.a(DEFAULT_INSTANCE, input);
        }

        public static TrackerEntities.PageList parseFrom(InputStream input, com.tds.protobuf.m extensionRegistry) throws IOException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{input, extensionRegistry}, null, patchRedirect, true, "7fd68fa25c432dc1ffa4ec8f84ce6c07");
            if (result != null) {
                return (TrackerEntities.PageList) result.result;
            }
            return (TrackerEntities.PageList) p.a(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static TrackerEntities.PageList parseDelimitedFrom(InputStream input) throws IOException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{input}, null, patchRedirect, true, "74aae5028d6d928c5230aa109568552f");
            if (result != null) {
                return (TrackerEntities.PageList) result.result;
            }
            return (TrackerEntities.PageList) b(DEFAULT_INSTANCE, input);
        }

        public static TrackerEntities.PageList parseDelimitedFrom(InputStream input, com.tds.protobuf.m extensionRegistry) throws IOException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{input, extensionRegistry}, null, patchRedirect, true, "3f663c1580c9ded52efe0c3fd92fa2f7");
            if (result != null) {
                return (TrackerEntities.PageList) result.result;
            }
            return (TrackerEntities.PageList) b(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static TrackerEntities.PageList parseFrom(com.tds.protobuf.h input) throws IOException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{input}, null, patchRedirect, true, "a7e6c8eef2302c15813d1a06903d9b37");
            if (result != null) {
                return (TrackerEntities.PageList) result.result;
            }
            return (TrackerEntities.PageList) p.b(DEFAULT_INSTANCE, input);
        }

        public static TrackerEntities.PageList parseFrom(com.tds.protobuf.h input, com.tds.protobuf.m extensionRegistry) throws IOException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{input, extensionRegistry}, null, patchRedirect, true, "b4a1c54451ca702117b9c9403d07a31e");
            if (result != null) {
                return (TrackerEntities.PageList) result.result;
            }
            return (TrackerEntities.PageList) p.b(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static TrackerEntities.PageList.PageListBuilder newBuilder() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, "1b227571c44d4ed4f590fb44d12117db");
            if (result != null) {
                return (TrackerEntities.PageList.PageListBuilder) result.result;
            }
            return DEFAULT_INSTANCE.B();
        }

        public static TrackerEntities.PageList.PageListBuilder newBuilder(TrackerEntities.PageList prototype) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{prototype}, null, patchRedirect, true, "32e39d5379cbe64f9889b3e829983d49");
            if (result != null) {
                return (TrackerEntities.PageList.PageListBuilder) result.result;
            }
            return (PageListBuilder) ((PageListBuilder) DEFAULT_INSTANCE.B()).b(prototype);
        }

        /**
         * Dispatch as in Page, reduced to one list.
         */
        @Override
        protected final Object a(p.k method, Object arg0, Object arg1) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{method, arg0, arg1}, this, patchRedirect, false, "42b82078413deaf293156bf12a02580d");
            if (result != null) {
                return result.result;
            }
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new TrackerEntities.PageList();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // b() on pages only.
                case MAKE_IMMUTABLE:
                    this.pages.b();
                    return null;
                case NEW_BUILDER:
                    return new PageListBuilder();
                // Pages merge list with list; PageList has no bitField0_, so no bit step follows.
                case VISIT: {
                    p.m visitor = (p.m) arg0;
                    TrackerEntities.PageList other = (TrackerEntities.PageList) arg1;
                    this.pages = visitor.a(this.pages, other.pages);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    com.tds.protobuf.h input = (com.tds.protobuf.h) arg0;
                    com.tds.protobuf.m extensionRegistry = (com.tds.protobuf.m) arg1;
                    boolean done = false;

                    while (!done) {
                        try {
                            int tag = input.a();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 = 1 × 8 + 2: one Page record, read with Page.parser() and
                                // appended after the inline mutability check.
                                case 10:
                                    if (!this.pages.a()) {
                                        this.pages = p.a(this.pages);
                                    }

                                    this.pages.add(input.a(TrackerEntities.Page.parser(), extensionRegistry));
                                    break;
                                // Other tags go to input.b; a false return ends the loop.
                                default:
                                    if (!input.b(tag)) {
                                        done = true;
                                    }
                            }
                        } catch (s parseError) {
                            // Same conversion to RuntimeException as in the other messages.
                            throw new RuntimeException(parseError.a(this));
                        } catch (IOException ioError) {
                            throw new RuntimeException((new s(ioError.getMessage())).a(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    break;
                // Lazy PARSER under the PageList class lock, double-checked.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (TrackerEntities.PageList.class) {
                            if (PARSER == null) {
                                PARSER = new p.b<>(DEFAULT_INSTANCE);
                            }
                        }
                    }

                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }

            return DEFAULT_INSTANCE;
        }

        /**
         * Shared empty PageList, the same object on every call.
         */
        public static TrackerEntities.PageList getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Obtained through DEFAULT_INSTANCE.w() on each call.
         */
        public static af<TrackerEntities.PageList> parser() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, "2ba276d3ea3fbe3910d23a45b6b45108");
            if (result != null) {
                return (af) result.result;
            }
            return DEFAULT_INSTANCE.w();
        }

        static {
            // Runs after DEFAULT_INSTANCE exists, by source order.
            DEFAULT_INSTANCE.z();
        }

        /**
         * Builder for PageList: reads go to d_3, and each mutator calls u() and then the private
         * PageList method before returning this.
         */
        public static final class PageListBuilder extends p.a_2<TrackerEntities.PageList, TrackerEntities.PageList.PageListBuilder> implements TrackerEntities.PageListOrBuilder {
            public static ChangeQuickRedirect patchRedirect;

            private PageListBuilder() {
                super(TrackerEntities.PageList.DEFAULT_INSTANCE);
            }

            /**
             * Unmodifiable view of the working pages list, left on the old list if PageList later
             * swaps it.
             */
            @Override
            public List<TrackerEntities.Page> getPagesList() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "f4cd1fc07954e6c5d696a9fb09dbe2ff");
                if (result != null) {
                    return (List) result.result;
                }
                return Collections.unmodifiableList(((TrackerEntities.PageList) this.d_3).getPagesList());
            }

            @Override
            public int getPagesCount() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "d6e0414e01d9e3bc73eb456c17f52400");
                if (result != null) {
                    return (Integer) result.result;
                }
                return ((TrackerEntities.PageList) this.d_3).getPagesCount();
            }

            @Override
            public TrackerEntities.Page getPages(int index) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, patchRedirect, false, "8647d006543d3bf4d2cd762fda195945");
                if (result != null) {
                    return (TrackerEntities.Page) result.result;
                }
                return ((TrackerEntities.PageList) this.d_3).getPages(index);
            }

            /**
             * Page mutators here keep the u()-first order.
             */
            public TrackerEntities.PageList.PageListBuilder setPages(int index, TrackerEntities.Page value) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(index), value}, this, patchRedirect, false, "c303fb57b4deb0ac1744776ce53e1a31");
                if (result != null) {
                    return (TrackerEntities.PageList.PageListBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.PageList) this.d_3).setPages(index, value);
                return this;
            }

            /**
             * Builder-valued page: PageList.setPages stores value.y(), not the builder.
             */
            public TrackerEntities.PageList.PageListBuilder setPages(int index, TrackerEntities.Page.PageBuilder value) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(index), value}, this, patchRedirect, false, "b900129d4c6155f32d1fa5dd65b37972");
                if (result != null) {
                    return (TrackerEntities.PageList.PageListBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.PageList) this.d_3).setPages(index, value);
                return this;
            }

            public TrackerEntities.PageList.PageListBuilder addPages(TrackerEntities.Page value) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, "94139f6dc6fa0cb46008a0af472bf542");
                if (result != null) {
                    return (TrackerEntities.PageList.PageListBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.PageList) this.d_3).addPages(value);
                return this;
            }

            public TrackerEntities.PageList.PageListBuilder addPages(int index, TrackerEntities.Page value) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(index), value}, this, patchRedirect, false, "5d58d22f87311987786e53282fb50128");
                if (result != null) {
                    return (TrackerEntities.PageList.PageListBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.PageList) this.d_3).addPages(index, value);
                return this;
            }

            public TrackerEntities.PageList.PageListBuilder addPages(TrackerEntities.Page.PageBuilder value) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, "0194fc0d8d96f39200bc9f772c35303a");
                if (result != null) {
                    return (TrackerEntities.PageList.PageListBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.PageList) this.d_3).addPages(value);
                return this;
            }

            public TrackerEntities.PageList.PageListBuilder addPages(int index, TrackerEntities.Page.PageBuilder value) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(index), value}, this, patchRedirect, false, "b973ed38048a0c9237a3681a34dc0b33");
                if (result != null) {
                    return (TrackerEntities.PageList.PageListBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.PageList) this.d_3).addPages(index, value);
                return this;
            }

            /**
             * Batch append through PageList.addAllPages.
             */
            public TrackerEntities.PageList.PageListBuilder addAllPages(Iterable<? extends TrackerEntities.Page> values) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{values}, this, patchRedirect, false, "233bd859da5df849c63edee238444f3e");
                if (result != null) {
                    return (TrackerEntities.PageList.PageListBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.PageList) this.d_3).addAllPages(values);
                return this;
            }

            /**
             * Gives the working PageList a fresh pages list.
             */
            public TrackerEntities.PageList.PageListBuilder clearPages() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "d20b45468bbe883932ba86110cba9290");
                if (result != null) {
                    return (TrackerEntities.PageList.PageListBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.PageList) this.d_3).clearPages();
                return this;
            }

            /**
             * Removal by position; a bad index throws inside removePages after u() has run.
             */
            public TrackerEntities.PageList.PageListBuilder removePages(int index) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, patchRedirect, false, "c199259869937e2fad3c4c480f58ee87");
                if (result != null) {
                    return (TrackerEntities.PageList.PageListBuilder) result.result;
                }
                this.u();
                ((TrackerEntities.PageList) this.d_3).removePages(index);
                return this;
            }
        }
    }

    /**
     * Read contract shared by PageList and PageListBuilder.
     */
    public interface PageListOrBuilder extends ab {
        List<TrackerEntities.Page> getPagesList();

        TrackerEntities.Page getPages(int index);

        int getPagesCount();
    }
}
