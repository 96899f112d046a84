/**
 * The game's world for the stand-in of the app's backend (see BackendServer): locations, leagues,
 * clans with their members, and clanless players, made by a fixed-seed generator. Each day of play
 * changes the world a little (trophies, donations, levels, wars, members joining and leaving) and
 * ends with a snapshot of it; two consecutive snapshots of a clan make one report. The world has
 * HISTORY snapshots, one a day, the last one at the latest 06:00 UTC.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;

/**
 * The constructor builds every location, clan and player from the seeded Random, then alternates
 * simulate and record, so the first snapshot is the freshly generated world and each later one
 * follows one more simulated day. record copies each player and rebuilds every clan's member list
 * from those copies, so later simulation leaves stored Days unchanged, and it files a Report for
 * each clan found in both the new Day and the one before. Queries rank the live maps for current
 * values and the second-to-last Day for previous ranks, returning Gson objects whose icon URLs
 * start with imgBase.
 */
final class World {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final long RUN_TIME_OF_DAY = 6L * 60 * 60 * 1000;
    private static final long SEED = 8765L;
    private static final int HISTORY = 5;
    private static final int PAGE_SIZE = 50;
    private static final int TOP_PLAYERS = 200;
    private static final int MAX_MEMBERS = 50;
    private static final String TAG_CHARS = "0289PYLQGRJCUV";
    private static final String[] TYPES = {"OPEN", "INVITE_ONLY", "CLOSED"};
    /** Constant name (sent in JSON) and public-API id (also accepted in the search query). */
    private static final String[][] WAR_FREQUENCIES = {{"ALWAYS", "always"},
            {"MORE_THAN_ONCE_PER_WEEK", "moreThanOncePerWeek"}, {"ONCE_PER_WEEK", "oncePerWeek"},
            {"LESS_THAN_ONCE_PER_WEEK", "lessThanOncePerWeek"}, {"NEVER", "never"},
            {"UNKNOWN", "unknown"}};
    private static final String[] LEAGUES = {"Unranked", "Bronze League III", "Bronze League II",
            "Bronze League I", "Silver League III", "Silver League II", "Silver League I",
            "Gold League III", "Gold League II", "Gold League I", "Crystal League III",
            "Crystal League II", "Crystal League I", "Master League III", "Master League II",
            "Master League I", "Champion League III", "Champion League II", "Champion League I",
            "Titan League III", "Titan League II", "Titan League I", "Legend League"};
    private static final int[] LEAGUE_MIN_TROPHIES = {0, 400, 500, 600, 800, 1000, 1200, 1400,
            1600, 1800, 2000, 2200, 2400, 2600, 2800, 3000, 3200, 3500, 3800, 4100, 4400, 4700, 5000};
    /** Clan points: member trophies (best first) weighted per group of ten members. */
    private static final double[] POINT_WEIGHTS = {0.5, 0.25, 0.12, 0.10, 0.03};
    private static final String[] CLAN_WORDS = {"Royal", "Iron", "Golden", "Dark", "Wild",
            "Silent", "Brave", "Red", "Frozen", "Mighty", "Lost", "Epic", "Crimson", "Eternal"};
    private static final String[] CLAN_NOUNS = {"Knights", "Dragons", "Barbarians", "Wizards",
            "Giants", "Archers", "Hogs", "Valkyries", "Goblins", "Titans", "Legends", "Raiders",
            "Warriors"};
    private static final String[] SPECIAL_CLAN_NAMES = {"Águilas Doradas", "Die Königsdrachen",
            "Chevaliers Élite", "龍の騎士団"};
    private static final String[] PLAYER_NAMES = {"Shadow", "Ace", "Storm", "Blaze", "Frost",
            "Nova", "Viper", "Hunter", "Sky", "Rex", "Luna", "Max", "Zed", "Kai", "Mila", "José",
            "Jürgen", "Chloé"};
    private static final String[] MOTTOS = {"Active war clan, donate and have fun!",
            "Friendly clan for casual players.", "Top push clan. Legends only.",
            "Family clan, be nice.", "War every day, max donations."};

    static final class Location {
        final int id;
        final String name;
        final String countryCode;
        final int clanCount;

        Location(int id, String name, String countryCode, int clanCount) {
            this.id = id;
            this.name = name;
            this.countryCode = countryCode;
            this.clanCount = clanCount;
        }

        boolean isCountry() {
            return countryCode != null;
        }

        /** A location that is not a country (International) holds everything. */
        boolean holds(int locationId) {
            return !isCountry() || locationId == id;
        }
    }

    static final class Player {
        String tag, name, role, clanTag;
        int locationId, expLevel, trophies, attackWins, defenseWins, donations, donationsReceived;

        Player copy() {
            Player p = new Player();
            p.tag = tag; p.name = name; p.role = role; p.clanTag = clanTag;
            p.locationId = locationId; p.expLevel = expLevel; p.trophies = trophies;
            p.attackWins = attackWins; p.defenseWins = defenseWins;
            p.donations = donations; p.donationsReceived = donationsReceived;
            return p;
        }
    }

    static final class Clan {
        String tag, name, description, type, warFrequency;
        int locationId, badge, clanLevel, requiredTrophies, warWins, warWinStreak;
        final List<Player> members = new ArrayList<>();

        Clan copy() {
            Clan c = new Clan();
            c.tag = tag; c.name = name; c.description = description; c.type = type;
            c.warFrequency = warFrequency; c.locationId = locationId; c.badge = badge;
            c.clanLevel = clanLevel; c.requiredTrophies = requiredTrophies;
            c.warWins = warWins; c.warWinStreak = warWinStreak;
            return c;
        }
    }

    /** The whole world as it was at one daily snapshot. */
    static final class Day {
        final long time;
        final Map<String, Clan> clans = new LinkedHashMap<>();
        final Map<String, Player> players = new LinkedHashMap<>();

        Day(long time) {
            this.time = time;
        }
    }

    /** One clan's change between two consecutive days. */
    static final class Report {
        final long id;
        final String clanTag;
        final Day before, after;

        Report(long id, String clanTag, Day before, Day after) {
            this.id = id;
            this.clanTag = clanTag;
            this.before = before;
            this.after = after;
        }
    }

    private final String imgBase;
    private final Random rnd = new Random(SEED);
    private final Map<Integer, Location> locations = new LinkedHashMap<>();
    private final Map<String, Clan> clans = new LinkedHashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Set<String> usedTags = new HashSet<>();
    private final List<Day> days = new ArrayList<>();
    private final Map<Long, Report> reports = new LinkedHashMap<>();
    private long nextReportId = 1;

    /** imgBase is this server's root, e.g. "http://127.0.0.1:8765"; now places the snapshots. */
    World(String imgBase, long now) {
        this.imgBase = imgBase;
        for (Location l : new Location[]{new Location(32000006, "International", null, 0),
                new Location(32000249, "United States", "US", 70),
                new Location(32000094, "Germany", "DE", 12),
                new Location(32000087, "France", "FR", 12),
                new Location(32000251, "United Kingdom", "GB", 12),
                new Location(32000038, "Brazil", "BR", 12),
                new Location(32000122, "Japan", "JP", 12),
                new Location(32000070, "Dominican Republic", "DO", 12),
                new Location(32000218, "Spain", "ES", 12)}) {
            locations.put(l.id, l);
        }
        generate();
        long last = now - Math.floorMod(now - RUN_TIME_OF_DAY, DAY);
        for (int k = HISTORY - 1; k >= 0; k--) {
            if (k < HISTORY - 1)
                simulate();
            record(last - k * DAY);
        }
    }

    private void generate() {
        List<String> names = new ArrayList<>();
        for (String word : CLAN_WORDS)
            for (String noun : CLAN_NOUNS)
                names.add(word + " " + noun);
        Collections.shuffle(names, rnd);
        names.addAll(0, Arrays.asList(SPECIAL_CLAN_NAMES));
        List<Integer> countries = new ArrayList<>();
        for (Location loc : locations.values()) {
            if (loc.isCountry())
                countries.add(loc.id);
            for (int i = 0; i < loc.clanCount; i++) {
                double quality = rnd.nextDouble();
                Clan c = new Clan();
                c.tag = newTag(8);
                c.name = names.remove(0);
                c.locationId = loc.id;
                c.badge = 1 + rnd.nextInt(40);
                c.clanLevel = 1 + (int) (quality * 12) + rnd.nextInt(2);
                c.type = TYPES[rnd.nextInt(TYPES.length)];
                c.warFrequency = WAR_FREQUENCIES[rnd.nextInt(WAR_FREQUENCIES.length)][0];
                c.requiredTrophies = 200 * rnd.nextInt(1 + (int) (quality * 15));
                c.warWins = (int) (quality * 300) + rnd.nextInt(20);
                c.warWinStreak = rnd.nextInt(6);
                c.description = MOTTOS[rnd.nextInt(MOTTOS.length)];
                int size = i % 10 == 0 ? MAX_MEMBERS : 5 + rnd.nextInt(MAX_MEMBERS - 4);
                for (int m = 0; m < size; m++) {
                    Player p = newPlayer(quality, loc.id);
                    p.role = m == 0 ? "LEADER" : m <= 2 ? "CO_LEADER" : m <= 2 + size / 5 ? "ELDER" : "MEMBER";
                    join(c, p);
                }
                clans.put(c.tag, c);
            }
        }
        for (int i = 0; i < 150; i++)
            newPlayer(rnd.nextDouble(), countries.get(rnd.nextInt(countries.size())));
    }

    private Player newPlayer(double quality, int locationId) {
        Player p = new Player();
        p.tag = newTag(9);
        p.name = PLAYER_NAMES[rnd.nextInt(PLAYER_NAMES.length)] + (1 + rnd.nextInt(999));
        p.locationId = locationId;
        p.trophies = Math.max(0, (int) (600 + quality * 3800 + rnd.nextGaussian() * 400));
        p.expLevel = 10 + (int) (quality * 150) + rnd.nextInt(20);
        p.attackWins = rnd.nextInt(200 + (int) (quality * 200));
        p.defenseWins = rnd.nextInt(50);
        p.donations = rnd.nextInt(1500);
        p.donationsReceived = rnd.nextInt(1200);
        players.put(p.tag, p);
        return p;
    }

    private String newTag(int length) {
        String tag;
        do {
            StringBuilder b = new StringBuilder("#");
            for (int i = 0; i < length; i++)
                b.append(TAG_CHARS.charAt(rnd.nextInt(TAG_CHARS.length())));
            tag = b.toString();
        } while (!usedTags.add(tag));
        return tag;
    }

    private static void join(Clan c, Player p) {
        c.members.add(p);
        p.clanTag = c.tag;
    }

    /** One day of play: everything below is drawn from the seeded generator. */
    private void simulate() {
        List<Player> free = new ArrayList<>();
        for (Player p : players.values()) {
            p.trophies = Math.max(0, p.trophies + rnd.nextInt(141) - 60);
            p.attackWins += rnd.nextInt(8);
            p.defenseWins += rnd.nextInt(3);
            if (rnd.nextInt(8) == 0)
                p.expLevel++;
            if (p.clanTag != null) {
                p.donations += rnd.nextInt(150);
                p.donationsReceived += rnd.nextInt(120);
            } else {
                free.add(p);
            }
        }
        for (Clan c : clans.values()) {
            if (rnd.nextInt(3) == 0) {
                c.warWins++;
                c.warWinStreak++;
            } else if (rnd.nextInt(3) == 0) {
                c.warWinStreak = 0;
            }
            if (rnd.nextInt(20) == 0)
                c.clanLevel++;
            if (rnd.nextInt(25) == 0)
                c.requiredTrophies += 200;
            if (rnd.nextInt(4) == 0 && c.members.size() > 1) {
                Player p = c.members.get(1 + rnd.nextInt(c.members.size() - 1));
                if (!"LEADER".equals(p.role)) {
                    c.members.remove(p);
                    p.clanTag = null;
                    p.role = null;
                    free.add(p);
                }
            }
            if (rnd.nextInt(3) == 0 && c.members.size() < MAX_MEMBERS && !free.isEmpty()) {
                Player p = free.remove(rnd.nextInt(free.size()));
                p.role = "MEMBER";
                join(c, p);
            }
            if (rnd.nextInt(8) == 0) {
                Player p = c.members.get(rnd.nextInt(c.members.size()));
                if ("MEMBER".equals(p.role))
                    p.role = "ELDER";
            }
        }
    }

    private void record(long time) {
        Day day = new Day(time);
        for (Player p : players.values())
            day.players.put(p.tag, p.copy());
        for (Clan c : clans.values()) {
            Clan s = c.copy();
            for (Player m : c.members)
                s.members.add(day.players.get(m.tag));
            day.clans.put(s.tag, s);
        }
        Day previous = days.isEmpty() ? null : days.get(days.size() - 1);
        days.add(day);
        if (previous != null) {
            for (String tag : day.clans.keySet()) {
                if (previous.clans.containsKey(tag)) {
                    reports.put(nextReportId, new Report(nextReportId, tag, previous, day));
                    nextReportId++;
                }
            }
        }
    }

    /** The day before the last snapshot (the "previous" ranks come from it), or null. */
    private Day previousDay() {
        return days.size() > 1 ? days.get(days.size() - 2) : null;
    }

    // ---- queries --------------------------------------------------------------------------------

    /** Canonical "#" + UPPERCASE tag, from a tag already decoded once as every value is. */
    static String normalizeTag(String tag) {
        tag = tag.trim();
        while (tag.startsWith("#"))
            tag = tag.substring(1);
        return "#" + tag.toUpperCase(Locale.ROOT);
    }

    Clan clan(String tag) {
        return clans.get(tag);
    }

    Report report(long id) {
        return reports.get(id);
    }

    /** The clan's reports, oldest first. */
    List<Report> reports(String clanTag) {
        List<Report> ret = new ArrayList<>();
        for (Report r : reports.values())
            if (r.clanTag.equals(clanTag))
                ret.add(r);
        return ret;
    }

    static int clanPoints(Clan c) {
        List<Player> best = new ArrayList<>(c.members);
        best.sort((a, b) -> Integer.compare(b.trophies, a.trophies));
        double points = 0;
        for (int i = 0; i < best.size() && i < MAX_MEMBERS; i++)
            points += best.get(i).trophies * POINT_WEIGHTS[i / 10];
        return (int) Math.round(points);
    }

    private static int compareClans(Clan a, Clan b) {
        int d = Integer.compare(clanPoints(b), clanPoints(a));
        if (d == 0)
            d = Integer.compare(b.clanLevel, a.clanLevel);
        return d != 0 ? d : a.tag.compareTo(b.tag);
    }

    private static int comparePlayers(Player a, Player b) {
        int d = Integer.compare(b.trophies, a.trophies);
        if (d == 0)
            d = Integer.compare(b.expLevel, a.expLevel);
        return d != 0 ? d : a.tag.compareTo(b.tag);
    }

    private static List<Clan> rankClans(Collection<Clan> all, Location loc) {
        List<Clan> ret = new ArrayList<>();
        for (Clan c : all)
            if (loc.holds(c.locationId))
                ret.add(c);
        ret.sort(World::compareClans);
        return ret;
    }

    private static List<Player> rankPlayers(Collection<Player> all, Location loc) {
        List<Player> ret = new ArrayList<>();
        for (Player p : all)
            if (loc.holds(p.locationId))
                ret.add(p);
        ret.sort(World::comparePlayers);
        return ret;
    }

    /** Members by clan rank (trophies, then level, then tag). */
    private static List<Player> byClanRank(Clan c) {
        List<Player> ret = new ArrayList<>(c.members);
        ret.sort(World::comparePlayers);
        return ret;
    }

    private static <T> Map<String, Integer> ranks(List<T> ranked, Function<T, String> tag) {
        Map<String, Integer> ret = new HashMap<>();
        for (int i = 0; i < ranked.size(); i++)
            ret.put(tag.apply(ranked.get(i)), i + 1);
        return ret;
    }

    private Location location(int id) {
        Location loc = locations.get(id);
        if (loc == null)
            throw new BackendServer.HttpError(404, "unknown_location", "no location " + id);
        return loc;
    }

    private int league(int trophies) {
        int i = LEAGUE_MIN_TROPHIES.length - 1;
        while (LEAGUE_MIN_TROPHIES[i] > trophies)
            i--;
        return i;
    }

    // ---- JSON -----------------------------------------------------------------------------------

    private JsonObject icons(String path, String... sizes) {
        JsonObject o = new JsonObject();
        for (String size : sizes)
            o.addProperty(size, imgBase + "/img/" + path + "/" + size + ".png");
        return o;
    }

    JsonObject badge(Clan c) {
        return icons("badge/" + c.badge, "small", "medium", "large");
    }

    private JsonObject leagueIcons(int league) {
        return icons("league/" + (29000000 + league), "tiny", "small", "medium");
    }

    private JsonObject leagueJson(int league) {
        JsonObject o = new JsonObject();
        o.addProperty("id", 29000000 + league);
        o.addProperty("name", LEAGUES[league]);
        o.add("icons", leagueIcons(league));
        o.add("iconUrls", leagueIcons(league));
        return o;
    }

    private static JsonObject locationJson(Location l) {
        JsonObject o = new JsonObject();
        o.addProperty("id", l.id);
        o.addProperty("name", l.name);
        o.addProperty("isCountry", l.isCountry());
        o.addProperty("country", l.isCountry());
        if (l.countryCode != null)
            o.addProperty("countryCode", l.countryCode);
        return o;
    }

    JsonArray locationsJson() {
        JsonArray a = new JsonArray();
        for (Location l : locations.values())
            a.add(locationJson(l));
        return a;
    }

    JsonArray leaguesJson() {
        JsonArray a = new JsonArray();
        for (int i = 0; i < LEAGUES.length; i++)
            a.add(leagueJson(i));
        return a;
    }

    /** A ClanSearchResult. */
    private JsonObject clanJson(Clan c) {
        JsonObject o = new JsonObject();
        o.addProperty("tag", c.tag);
        o.addProperty("name", c.name);
        o.add("badgeUrls", badge(c));
        o.addProperty("clanLevel", c.clanLevel);
        o.addProperty("members", c.members.size());
        o.addProperty("clanPoints", clanPoints(c));
        o.addProperty("warWins", c.warWins);
        o.addProperty("warWinStreak", c.warWinStreak);
        o.addProperty("requiredTrophies", c.requiredTrophies);
        o.addProperty("type", c.type);
        o.addProperty("warFrequency", c.warFrequency);
        return o;
    }

    /** RankedClan[]: 50 from offset start, with the rank of the day before. */
    JsonArray topClans(int locationId, int start) {
        Location loc = location(locationId);
        List<Clan> ranked = rankClans(clans.values(), loc);
        Day before = previousDay();
        Map<String, Integer> previous = before == null ? new HashMap<>()
                : ranks(rankClans(before.clans.values(), loc), c -> c.tag);
        JsonArray a = new JsonArray();
        for (int i = Math.max(0, start); i < ranked.size() && i < start + PAGE_SIZE; i++) {
            Clan c = ranked.get(i);
            JsonObject o = clanJson(c);
            o.addProperty("rank", i + 1);
            o.addProperty("previousRank", previous.getOrDefault(c.tag, 0));
            o.add("location", locationJson(locations.get(c.locationId)));
            a.add(o);
        }
        return a;
    }

    /** RankedPlayer[]: the best TOP_PLAYERS players of the location, with yesterday's rank. */
    JsonArray topPlayers(int locationId) {
        Location loc = location(locationId);
        List<Player> ranked = rankPlayers(players.values(), loc);
        Day before = previousDay();
        Map<String, Integer> previous = before == null ? new HashMap<>()
                : ranks(rankPlayers(before.players.values(), loc), p -> p.tag);
        JsonArray a = new JsonArray();
        for (int i = 0; i < ranked.size() && i < TOP_PLAYERS; i++) {
            Player p = ranked.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("tag", p.tag);
            o.addProperty("name", p.name);
            o.addProperty("expLevel", p.expLevel);
            o.addProperty("trophies", p.trophies);
            o.addProperty("attackWins", p.attackWins);
            o.addProperty("defenseWins", p.defenseWins);
            o.addProperty("rank", i + 1);
            o.addProperty("previousRank", previous.getOrDefault(p.tag, 0));
            o.add("league", leagueJson(league(p.trophies)));
            if (p.clanTag != null) {
                Clan c = clans.get(p.clanTag);
                JsonObject clan = new JsonObject();
                clan.addProperty("tag", c.tag);
                clan.addProperty("name", c.name);
                clan.add("badgeUrls", badge(c));
                o.add("clan", clan);
            }
            o.add("location", locationJson(locations.get(p.locationId)));
            a.add(o);
        }
        return a;
    }

    /**
     * ClanSearchResult[]: a tag finds that clan alone; else every given filter applies. Order:
     * clan points, clan level, tag.
     */
    JsonArray search(Map<String, String> q) {
        JsonArray a = new JsonArray();
        String tag = q.get("tag");
        if (tag != null && !tag.trim().isEmpty()) {
            Clan c = clans.get(normalizeTag(tag));
            if (c != null)
                a.add(clanJson(c));
            return a;
        }
        String name = q.get("name") == null ? null : q.get("name").trim().toLowerCase(Locale.ROOT);
        Integer locationId = intParam(q, "locationId");
        Integer minMembers = intParam(q, "minMembers");
        Integer maxMembers = intParam(q, "maxMembers");
        Integer minClanPoints = intParam(q, "minClanPoints");
        Integer minClanLevel = intParam(q, "minClanLevel");
        Integer limit = intParam(q, "limit");
        String warFrequency = null;
        if (q.get("warFrequency") != null) {
            for (String[] wf : WAR_FREQUENCIES)
                if (wf[0].equalsIgnoreCase(q.get("warFrequency")) || wf[1].equalsIgnoreCase(q.get("warFrequency")))
                    warFrequency = wf[0];
            if (warFrequency == null)
                throw new BackendServer.HttpError(400, "bad_request", "unknown warFrequency");
        }
        Location loc = locationId == null ? null : locations.get(locationId);

        List<Clan> found = new ArrayList<>();
        for (Clan c : clans.values()) {
            int points = clanPoints(c);
            if ((name == null || c.name.toLowerCase(Locale.ROOT).contains(name))
                    && (locationId == null || (loc != null && loc.holds(c.locationId)))
                    && (minMembers == null || c.members.size() >= minMembers)
                    && (maxMembers == null || c.members.size() <= maxMembers)
                    && (minClanPoints == null || points >= minClanPoints)
                    && (minClanLevel == null || c.clanLevel >= minClanLevel)
                    && (warFrequency == null || warFrequency.equals(c.warFrequency)))
                found.add(c);
        }
        found.sort(World::compareClans);
        int max = limit == null ? 200 : limit;
        for (int i = 0; i < found.size() && i < max; i++)
            a.add(clanJson(found.get(i)));
        return a;
    }

    private static Integer intParam(Map<String, String> q, String name) {
        String v = q.get(name);
        if (v == null || v.trim().isEmpty())
            return null;
        try {
            return Integer.valueOf(v.trim());
        } catch (NumberFormatException e) {
            throw new BackendServer.HttpError(400, "bad_request", name + " must be an integer");
        }
    }

    /** ClanDetails: the clan with its members by clan rank, previous rank from the day before. */
    JsonObject clanDetails(String tag) {
        Clan c = clans.get(tag);
        if (c == null)
            throw new BackendServer.HttpError(404, "unknown_clan", "no clan " + tag);
        Day before = previousDay();
        Clan old = before == null ? null : before.clans.get(tag);
        Map<String, Integer> previous = old == null ? new HashMap<>() : ranks(byClanRank(old), p -> p.tag);
        JsonObject o = clanJson(c);
        o.addProperty("description", c.description);
        JsonArray members = new JsonArray();
        List<Player> ranked = byClanRank(c);
        for (int i = 0; i < ranked.size(); i++) {
            Player p = ranked.get(i);
            JsonObject m = new JsonObject();
            m.addProperty("tag", p.tag);
            m.addProperty("name", p.name);
            m.addProperty("role", p.role);
            m.addProperty("expLevel", p.expLevel);
            m.add("league", leagueJson(league(p.trophies)));
            m.addProperty("trophies", p.trophies);
            m.addProperty("clanRank", i + 1);
            m.addProperty("previousClanRank", previous.getOrDefault(p.tag, 0));
            m.addProperty("donations", p.donations);
            m.addProperty("donationsReceived", p.donationsReceived);
            members.add(m);
        }
        o.add("memberList", members);
        return o;
    }

    /** ReportDiff without the per-user fields (username, wasRead). */
    JsonObject reportJson(Report r) {
        Clan s0 = r.before.clans.get(r.clanTag);
        Clan s1 = r.after.clans.get(r.clanTag);
        JsonObject o = new JsonObject();
        o.addProperty("id", r.id);
        o.addProperty("startDate", r.before.time);
        o.addProperty("endDate", r.after.time);
        o.addProperty("clanName", s1.name);
        o.add("clanBadgeUrls", badge(s1));
        JsonObject diff = new JsonObject();
        diff.addProperty("clanTag", r.clanTag);
        int[] initial = {s0.clanLevel, clanPoints(s0), s0.members.size(), s0.requiredTrophies, s0.warWins, s0.warWinStreak};
        int[] last = {s1.clanLevel, clanPoints(s1), s1.members.size(), s1.requiredTrophies, s1.warWins, s1.warWinStreak};
        String[] stats = {"ClanLevel", "ClanPoints", "Members", "RequiredTrophies", "WarWins", "WarWinStreak"};
        for (int i = 0; i < stats.length; i++) {
            diff.addProperty("initial" + stats[i], initial[i]);
            diff.addProperty("final" + stats[i], last[i]);
        }
        o.add("clanDiff", diff);

        List<Player> ranked0 = byClanRank(s0);
        List<Player> ranked1 = byClanRank(s1);
        Map<String, Integer> ranks0 = ranks(ranked0, p -> p.tag);
        Map<String, Integer> ranks1 = ranks(ranked1, p -> p.tag);
        List<String> tags = new ArrayList<>();
        for (Player p : ranked1)
            tags.add(p.tag);
        for (Player p : ranked0)
            if (!ranks1.containsKey(p.tag))
                tags.add(p.tag);
        JsonArray memberDiffs = new JsonArray();
        for (String tag : tags) {
            Player p0 = ranks0.containsKey(tag) ? r.before.players.get(tag) : null;
            Player p1 = ranks1.containsKey(tag) ? r.after.players.get(tag) : null;
            JsonObject m = new JsonObject();
            m.addProperty("tag", tag);
            m.addProperty("memberName", (p1 != null ? p1 : p0).name);
            memberSide(m, "initial", p0, ranks0.getOrDefault(tag, 0));
            memberSide(m, "final", p1, ranks1.getOrDefault(tag, 0));
            m.add("badgeUrls", leagueIcons(league((p1 != null ? p1 : p0).trophies)));
            m.addProperty("wasPresentPrior", p0 != null);
            m.addProperty("stillPresent", p1 != null);
            memberDiffs.add(m);
        }
        o.add("memberDiffs", memberDiffs);
        return o;
    }

    /** One side of a MemberDiff; an absent member gives zeros and no role. */
    private static void memberSide(JsonObject m, String side, Player p, int clanRank) {
        m.addProperty(side + "ExpLevel", p == null ? 0 : p.expLevel);
        m.addProperty(side + "Trophies", p == null ? 0 : p.trophies);
        m.addProperty(side + "ClanRank", clanRank);
        m.addProperty(side + "Donations", p == null ? 0 : p.donations);
        m.addProperty(side + "DonationsReceived", p == null ? 0 : p.donationsReceived);
        if (p != null)
            m.addProperty(side + "Role", p.role);
    }
}
