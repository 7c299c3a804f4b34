// Stand-in for the app's backend: the catalogue (publications and their issues) read from the
// shipped data file, answered in the shapes the app's deserializers read.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.Normalizer;
import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

final class Catalog {

    static class Issue {
        int id, pages;
        String date, text;
    }

    static class Pub {
        int id, minRequiredMembership;
        String name, description, color;
        boolean exclusive, discontinued;
        List<Issue> issues;

        Issue issue(int id) { return issues.stream().filter(i -> i.id == id).findFirst().orElse(null); }
    }

    JsonObject version;
    List<Pub> publications;

    static Catalog load(File file) throws IOException {
        return StubServer.GSON.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), Catalog.class);
    }

    Pub pub(int id) { return publications.stream().filter(p -> p.id == id).findFirst().orElse(null); }

    Pub pubOfIssue(int issueId) { return publications.stream().filter(p -> p.issue(issueId) != null).findFirst().orElse(null); }

    /** Issues dated after today are not out yet (they are the next publications). */
    static boolean published(Issue i) { return !LocalDate.parse(i.date).isAfter(LocalDate.now()); }

    /** Error shape: CurrentPublications reads data.message, CurrentSearchPublications the top-level message. */
    static JsonObject error(String message) {
        return Json.o("status", "error", "message", message, "data", Json.o("message", message));
    }

    /** Publications passing the filter, each with its issues passing the filter, newest first; none left, no entry. */
    JsonObject list(Predicate<Pub> pubs, Predicate<Issue> issues, String cutOff, String base) {
        JsonArray result = new JsonArray();
        for (Pub p : publications) {
            if (!pubs.test(p)) continue;
            JsonArray items = new JsonArray();
            p.issues.stream().filter(issues).sorted(Comparator.comparing((Issue i) -> i.date).reversed())
                    .forEach(i -> items.add(issue(p, i, base, false)));
            if (items.size() > 0) result.add(Json.o("@attributes", attributes(p), "issue", items));
        }
        return answer(result, cutOff);
    }

    /**
     * A publication matches by its name or description (then with its newest issue) or by an issue's
     * text (then with the newest such issue); the match ignores case and accents. Each result holds
     * one issue as an object, and its thumb as a path the app prefixes with its image host.
     */
    JsonObject search(String term, String cutOff, String base) {
        String t = fold(term == null ? "" : term.trim());
        JsonArray result = new JsonArray();
        for (Pub p : publications) {
            boolean byPub = fold(p.name + " " + p.description).contains(t);
            p.issues.stream().filter(Catalog::published).filter(i -> byPub || fold(i.text).contains(t))
                    .max(Comparator.comparing((Issue i) -> i.date))
                    .ifPresent(i -> result.add(Json.o("@attributes", attributes(p), "issue", issue(p, i, base, true))));
        }
        return answer(result, cutOff);
    }

    private static JsonObject answer(JsonArray publications, String cutOff) {
        return Json.o("@attributes", Json.o("cut_off_date", cutOff), "status", "ok",
                "message", "Publicaciones: " + publications.size(), "publication", publications);
    }

    private static JsonObject attributes(Pub p) {
        return Json.o("name", p.name, "description", p.description, "minRequiredMembership", p.minRequiredMembership);
    }

    /** The file URL carries ".../publications/<id>/download/..." since the app takes the publication id from it. */
    private static JsonObject issue(Pub p, Issue i, String base, boolean relativeThumb) {
        String images = base + "/api/images/";
        return Json.o("@attributes", Json.o("id", i.id, "date", i.date,
                "file", base + "/api/publications/" + p.id + "/download/" + i.id,
                "image", images + "cover/" + i.id + ".png",
                "thumb", (relativeThumb ? "api/images/" : images) + "thumb/" + i.id + ".png",
                "thumb_s", images + "thumb_s/" + i.id + ".png"), "text", i.text);
    }

    private static String fold(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }
}
