/*
 * A plain stand-in for the game's REST server, not the real thing: it runs on this machine on the
 * JDK's com.sun.net.httpserver, holds everything in memory for the life of the process and answers
 * the paths the app's RestClient calls (contest, contest/search, contest/{id}/start,
 * contest/{id}/finish, contest/{id}/result, user, user/{id}, user/update, ratings).
 *
 * The caller is read from the Authorization header: an ID token in JWT form whose base64url JSON
 * payload carries sub (the user id), cognito:username, name and custom:country. No or unreadable
 * token: 401. The signature is not checked.
 *
 * Its rules:
 * - Two contests a day from ContestUtil.getFirstContestDate() to today in Asia/Kolkata: yyyyMMdd + C
 *   plays classic puzzle number (days since the first day) % (classic puzzles), yyyyMMdd + V the
 *   variant puzzle number (days since the first day) % (variant puzzles), in puzzles.json order.
 * - Daily score: a finished player gets 1000 * fastest time / own time, rounded (times under one
 *   second count as one second); a player who started and did not finish gets 0.
 * - Monthly weighted score: the sum of the user's daily scores of that month's contests of that
 *   kind, each times 1 (Easy), 2 (Medium) or 3 (Hard).
 * - Rating: 1500 + the sum over every contest the user started of (daily score - 500) / 10.
 */
package gameserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zenletro.varioku.backend.util.Constants;
import com.zenletro.varioku.backend.util.ContestUtil;
import com.zenletro.varioku.backend.util.Utilities;
import com.zenletro.varioku.model.backend.ContestData;
import com.zenletro.varioku.model.backend.ContestResultItem;
import com.zenletro.varioku.model.backend.GetContestResponse;
import com.zenletro.varioku.model.backend.GetContestResultResponse;
import com.zenletro.varioku.model.backend.GetMonthlyResultResponse;
import com.zenletro.varioku.model.backend.GetRatingsResponse;
import com.zenletro.varioku.model.backend.GetUserResponse;
import com.zenletro.varioku.model.backend.MonthlyResultItem;
import com.zenletro.varioku.model.backend.SetContestFinishResponse;
import com.zenletro.varioku.model.backend.SetContestStatusRequest;
import com.zenletro.varioku.model.backend.UpdateUserRequest;
import com.zenletro.varioku.model.backend.UserRatingItem;
import com.zenletro.varioku.model.lib.GameData;
import com.zenletro.varioku.model.lib.GameType;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GameServer {

    private static final ZoneId ZONE = ZoneId.of("Asia/Kolkata");

    private static class User {
        String id;
        String name;
        String country;
        String password;
    }

    private static class Play {
        Date start;
        Date finish;
    }

    private final LocalDate firstDay;
    private final List<GameData> classics = new ArrayList<>();
    private final List<GameData> variants = new ArrayList<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    /** Contest id -> user id -> that user's recorded start and finish. */
    private final Map<String, Map<String, Play>> plays = new HashMap<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port);
        System.out.println("Stand-in game server listening on http://localhost:" + port + "/");
    }

    public static GameServer start(int port) throws IOException {
        return new GameServer(port);
    }

    private GameServer(int port) throws IOException {
        Calendar first = ContestUtil.getFirstContestDate();
        firstDay = LocalDate.of(first.get(Calendar.YEAR), first.get(Calendar.MONTH) + 1, first.get(Calendar.DAY_OF_MONTH));
        try (InputStreamReader reader = new InputStreamReader(
                GameServer.class.getResourceAsStream("puzzles.json"), StandardCharsets.UTF_8)) {
            for (GameData game : Utilities.GSON.fromJson(reader, GameData[].class)) {
                (game.getType() == GameType.CLASSIC ? classics : variants).add(game);
            }
        }
        // Requests are handled one at a time on the server's own thread, so the maps need no locks.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            User user = caller(exchange.getRequestHeaders().getFirst("Authorization"));
            if (user == null) {
                sendError(exchange, 401, "Missing or unreadable token");
                return;
            }
            List<String> path = new ArrayList<>();
            for (String part : exchange.getRequestURI().getPath().split("/")) {
                if (!part.isEmpty()) path.add(part);
            }
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String route = exchange.getRequestMethod() + " " + (path.isEmpty() ? "" : path.get(0)) + "/" + path.size();

            switch (route) {
                case "GET contest/1":
                    send(exchange, getContests(user, query));
                    return;
                case "GET contest/2":
                    if (path.get(1).equals("search")) {
                        send(exchange, search(user, query));
                        return;
                    }
                    break;
                case "GET contest/3":
                    if (path.get(2).equals("result")) {
                        String id = path.get(1);
                        send(exchange, ContestUtil.isDailyContest(id) ? dailyResult(id) : monthlyResult(id));
                        return;
                    }
                    break;
                case "POST contest/3":
                    if (path.get(2).equals("start") || path.get(2).equals("finish")) {
                        setStatus(exchange, user, path.get(1), path.get(2).equals("start"), body);
                        return;
                    }
                    break;
                case "GET user/1":
                    send(exchange, userResponse(user));
                    return;
                case "GET user/2":
                    User other = users.get(path.get(1));
                    if (other == null) {
                        sendError(exchange, 404, "Unknown user");
                    } else {
                        send(exchange, userResponse(other));
                    }
                    return;
                case "POST user/2":
                    if (path.get(1).equals("update")) {
                        user.password = Utilities.GSON.fromJson(body, UpdateUserRequest.class).getPassword();
                        send(exchange, null);
                        return;
                    }
                    break;
                case "GET ratings/1":
                    send(exchange, ratings());
                    return;
            }
            sendError(exchange, 404, "Unknown request");
        } catch (RuntimeException e) {
            sendError(exchange, 400, String.valueOf(e.getMessage()));
        }
    }

    /** The user named by the token's payload, remembered (and its name and country refreshed). */
    private User caller(String token) {
        if (token == null) return null;
        JsonObject claims;
        try {
            String[] parts = token.split("\\.", -1);
            claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
        if (!claims.has("sub")) return null;
        User user = users.computeIfAbsent(claims.get("sub").getAsString(), id -> new User());
        user.id = claims.get("sub").getAsString();
        String nameClaim = claims.has("name") ? "name" : "cognito:username";
        user.name = claims.has(nameClaim) ? claims.get(nameClaim).getAsString() : user.id;
        user.country = claims.has("custom:country") ? claims.get("custom:country").getAsString() : "";
        return user;
    }

    private GetContestResponse getContests(User user, Map<String, String> query) {
        GetContestResponse response = new GetContestResponse();
        if (query.containsKey("contestId")) {
            addContest(response, user, query.get("contestId"), null, null);
        } else {
            LocalDate day = query.containsKey("date") ? LocalDate.parse(query.get("date")) : today();
            addContest(response, user, contestId(day, 'C'), null, null);
            addContest(response, user, contestId(day, 'V'), null, null);
        }
        return response;
    }

    private GetContestResponse search(User user, Map<String, String> query) {
        GetContestResponse response = new GetContestResponse();
        LocalDate last = query.containsKey("date") ? LocalDate.parse(query.get("date")) : today();
        for (int i = 0; i < 30; i++) {
            addContest(response, user, contestId(last.minusDays(i), 'C'), query.get("difficulty"), query.get("variant"));
            addContest(response, user, contestId(last.minusDays(i), 'V'), query.get("difficulty"), query.get("variant"));
        }
        return response;
    }

    /** Adds the contest when it exists and matches the filters given (null: any). */
    private void addContest(GetContestResponse response, User user, String contestId, String difficulty, String variant) {
        GameData game = puzzle(contestId);
        if (game == null
                || (difficulty != null && !game.getDifficulty().toString().equals(difficulty))
                || (variant != null && !game.getType().getId().equals(variant))) {
            return;
        }
        ContestData data = new ContestData();
        data.setContestId(contestId);
        data.setPuzzleId(game.getId());
        data.setActive(ContestUtil.isContestActive(contestId));
        data.setEndTime(Date.from(day(contestId).atTime(LocalTime.MAX).atZone(ZONE).toInstant()));
        Play play = plays.getOrDefault(contestId, Map.of()).get(user.id);
        if (play != null) {
            data.setCurrentUserStartTime(play.start);
            data.setCurrentUserEndTime(play.finish);
        }
        data.setGameData(game);
        response.addData(contestId, data);
    }

    private void setStatus(HttpExchange exchange, User user, String contestId, boolean isStart, String body) throws IOException {
        if (puzzle(contestId) == null) {
            sendError(exchange, 404, "Unknown contest");
            return;
        }
        SetContestStatusRequest request = Utilities.GSON.fromJson(body, SetContestStatusRequest.class);
        Date time = request != null && request.getStatusTime() != null ? request.getStatusTime() : new Date();
        Map<String, Play> contestPlays = plays.computeIfAbsent(contestId, id -> new LinkedHashMap<>());
        Play play = contestPlays.get(user.id);
        if (isStart) {
            // Only the first start counts.
            if (play == null) {
                play = new Play();
                play.start = time;
                contestPlays.put(user.id, play);
            }
            send(exchange, null);
        } else if (play == null) {
            sendError(exchange, 400, "Contest not started");
        } else {
            if (play.finish == null) play.finish = time;
            send(exchange, new SetContestFinishResponse(seconds(play)));
        }
    }

    private GetContestResultResponse dailyResult(String contestId) {
        Map<String, Play> contestPlays = plays.getOrDefault(contestId, Map.of());
        List<String> userIds = new ArrayList<>(contestPlays.keySet());
        userIds.sort(Comparator.comparingLong(id -> seconds(contestPlays.get(id))));
        List<ContestResultItem> items = new ArrayList<>();
        for (String id : userIds) {
            User user = users.get(id);
            items.add(new ContestResultItem(items.size() + 1, user.name, user.country,
                    seconds(contestPlays.get(id)), score(contestId, id)));
        }
        return new GetContestResultResponse(items);
    }

    /** Monthly id: yyyyMM + C or V. */
    private GetMonthlyResultResponse monthlyResult(String monthId) {
        String month = monthId.substring(0, monthId.length() - 1);
        char kind = monthId.charAt(monthId.length() - 1);
        Map<String, int[]> totals = new LinkedHashMap<>(); // user id -> played, completed, weighted score
        for (Map.Entry<String, Map<String, Play>> contest : plays.entrySet()) {
            String contestId = contest.getKey();
            if (!contestId.startsWith(month) || contestId.charAt(8) != kind) continue;
            int weight = puzzle(contestId).getDifficulty().ordinal() + 1;
            for (Map.Entry<String, Play> play : contest.getValue().entrySet()) {
                int[] total = totals.computeIfAbsent(play.getKey(), id -> new int[3]);
                total[0]++;
                if (play.getValue().finish != null) total[1]++;
                total[2] += weight * score(contestId, play.getKey());
            }
        }
        List<String> userIds = new ArrayList<>(totals.keySet());
        userIds.sort(Comparator.comparingInt(id -> -totals.get(id)[2]));
        List<MonthlyResultItem> items = new ArrayList<>();
        for (String id : userIds) {
            int[] total = totals.get(id);
            items.add(new MonthlyResultItem(items.size() + 1, users.get(id).name, users.get(id).country,
                    total[0], total[1], total[2]));
        }
        return new GetMonthlyResultResponse(items);
    }

    private GetRatingsResponse ratings() {
        List<User> byRating = new ArrayList<>(users.values());
        byRating.sort(Comparator.comparingInt(user -> -rating(user)));
        List<UserRatingItem> items = new ArrayList<>();
        for (User user : byRating) {
            items.add(new UserRatingItem(items.size() + 1, user.name, user.country, rating(user)));
        }
        return new GetRatingsResponse(items);
    }

    private GetUserResponse userResponse(User user) {
        int contestCount = 0;
        for (Map<String, Play> contestPlays : plays.values()) {
            if (contestPlays.containsKey(user.id)) contestCount++;
        }
        return new GetUserResponse(user.id, user.name, user.country, contestCount, rating(user));
    }

    private int rating(User user) {
        int rating = 1500;
        for (String contestId : plays.keySet()) {
            if (plays.get(contestId).containsKey(user.id)) rating += (score(contestId, user.id) - 500) / 10;
        }
        return rating;
    }

    private int score(String contestId, String userId) {
        Map<String, Play> contestPlays = plays.get(contestId);
        if (contestPlays.get(userId).finish == null) return 0;
        long fastest = Long.MAX_VALUE;
        for (Play play : contestPlays.values()) {
            if (play.finish != null) fastest = Math.min(fastest, Math.max(1, seconds(play)));
        }
        return (int) Math.round(1000.0 * fastest / Math.max(1, seconds(contestPlays.get(userId))));
    }

    private static long seconds(Play play) {
        return play.finish == null ? Constants.TIME_FOR_UNFINISHED_CONTEST
                : (play.finish.getTime() - play.start.getTime()) / 1000;
    }

    /** The puzzle a daily contest id plays, or null when there is no such contest. */
    private GameData puzzle(String contestId) {
        if (contestId.length() != 9) return null;
        LocalDate day;
        try {
            day = day(contestId);
        } catch (RuntimeException e) {
            return null;
        }
        List<GameData> games = contestId.endsWith("C") ? classics : contestId.endsWith("V") ? variants : null;
        if (games == null || day.isBefore(firstDay) || day.isAfter(today())) return null;
        return games.get((int) (ChronoUnit.DAYS.between(firstDay, day) % games.size()));
    }

    private static LocalDate day(String contestId) {
        return LocalDate.parse(contestId.substring(0, 8), DateTimeFormatter.BASIC_ISO_DATE);
    }

    private static String contestId(LocalDate day, char kind) {
        return day.format(DateTimeFormatter.BASIC_ISO_DATE) + kind;
    }

    private static LocalDate today() {
        return LocalDate.now(ZONE);
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) query.put(keyValue[0], URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
        }
        return query;
    }

    private static void send(HttpExchange exchange, Object answer) throws IOException {
        if (answer == null) {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            return;
        }
        write(exchange, 200, Utilities.GSON.toJson(answer));
    }

    private static void sendError(HttpExchange exchange, int code, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("errorMessage", message);
        write(exchange, code, error.toString());
    }

    private static void write(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", Constants.CONTENT_TYPE_JSON + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
