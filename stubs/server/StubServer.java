/*
 * Stand-in for the app's back end, which does not exist here: a small working replacement on
 * https://127.0.0.1:443 for every host the app names (stubs/hosts points them here). It loads the
 * seed data in stubs/seed.json, computes each answer from it and keeps what the app sends (orders,
 * reviews, addresses, feedback) in memory while it runs. It also answers for the postcode service
 * and Google's geocoder from the same seed data.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    private static final String[] DAYS = {"sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday"};
    private static StubServer running;

    private final JsonObject seed;
    private final List<JsonObject> orders = new ArrayList<>();
    private final JsonArray feedback = new JsonArray();
    private int nextId = 100;

    StubServer(JsonObject seed) {
        this.seed = seed;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Stand-in server on https://127.0.0.1:443");
    }

    /** Starts the server once per JVM (the app's start and the tests share it). */
    public static synchronized StubServer start() throws Exception {
        if (running == null) {
            String root = System.getProperty("stub.root", ".");
            JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(root, "stubs/seed.json")),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            StubServer server = new StubServer(seed);
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(Paths.get(root, "target/server.p12").toFile())) {
                keyStore.load(in, "changeit".toCharArray());
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore, "changeit".toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(keys.getKeyManagers(), null, null);
            // sets up the JDK's TLS classes now, before Robolectric puts its own provider first
            ssl.createSSLEngine();
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.setExecutor(Executors.newFixedThreadPool(4));
            https.createContext("/", server::handle);
            https.start();
            running = server;
        }
        return running;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String answer;
        try {
            Map<String, String> form = form(exchange);
            synchronized (this) {
                answer = answer(exchange.getRequestURI().getPath().trim(), form).toString();
            }
        } catch (RuntimeException e) {
            answer = envelope(failure("Bad request: " + e.getMessage())).toString();
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The request's fields: the query, then a url-encoded or multipart body. */
    static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        decode(exchange.getRequestURI().getRawQuery(), form);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        InputStream in = exchange.getRequestBody();
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        String text = new String(body.toByteArray(), StandardCharsets.UTF_8);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                int name = part.indexOf("name=\"");
                if (head < 0 || name < 0) {
                    continue;
                }
                String key = part.substring(name + 6, part.indexOf('"', name + 6));
                String value = part.substring(head + 4);
                form.put(key.trim(), value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
            }
        } else {
            decode(text, form);
        }
        return form;
    }

    private static void decode(String encoded, Map<String, String> form) throws IOException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            form.put(key.trim(), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    JsonElement answer(String path, Map<String, String> f) {
        String action = f.getOrDefault("action", "");
        String page = f.getOrDefault("page", "");
        if (path.endsWith("/CustomerLogin")) {
            JsonObject customer = customerByEmail(f.get("username"));
            if (customer == null || !customer.get("password").getAsString().equals(f.get("password"))) {
                return envelope(failure("Username or Password Incorrect"));
            }
            return envelope(login(customer));
        }
        if (path.endsWith("/SocialLogin")) {
            JsonObject customer = customerByEmail(f.get("username"));
            if (customer == null) {
                customer = new JsonObject();
                customer.addProperty("id", nextCustomerId());
                customer.addProperty("email", f.get("username"));
                customer.addProperty("password", "");
                customer.addProperty("firstName", f.getOrDefault("first_name", ""));
                customer.addProperty("lastName", f.getOrDefault("last_name", ""));
                customer.addProperty("phone", "0");
                customer.addProperty("first_user", "Yes");
                customer.addProperty("wallet", 0);
                customer.add("cards", new JsonArray());
                customer.add("addresses", new JsonArray());
                customer.add("cart", JsonNull.INSTANCE);
                seed.getAsJsonArray("customers").add(customer);
            }
            customer.addProperty("social_id", f.get("social_id"));
            return envelope(login(customer));
        }
        if (path.endsWith("/ForgetPassword")) {
            JsonObject customer = customerByEmail(f.get("username"));
            if (customer == null) {
                return envelope(failure("This email is not registered"));
            }
            // a real back end e-mails the owner a reset link; the account's id and password stay here
            JsonObject result = success();
            result.addProperty("message", "A link to reset your password has been sent to " + f.get("username"));
            return envelope(result);
        }
        if (path.endsWith("/siteSettings")) {
            JsonObject result = success();
            result.add("sitesettings", seed.get("siteSettings"));
            return envelope(result);
        }
        if (path.endsWith("/MyAccount")) {
            return envelope(myAccount(page, f));
        }
        if (path.endsWith("/Checkout")) {
            return envelope(checkout(action, f));
        }
        if (path.endsWith("/PlaceOrder") || path.endsWith("/DineinPlaceOrder")) {
            return envelope(placeOrder(f));
        }
        if (path.endsWith("/DineinMenuDetails")) {
            JsonObject restaurant = null;
            for (JsonElement r : seed.getAsJsonArray("restaurants")) {
                for (JsonElement code : r.getAsJsonObject().getAsJsonArray("qr_codes")) {
                    if (code.getAsString().equalsIgnoreCase(f.getOrDefault("qr_code", "").trim())) {
                        restaurant = r.getAsJsonObject();
                    }
                }
            }
            if (restaurant == null) {
                return envelope(failure("This QR code does not belong to any restaurant"));
            }
            return envelope(menuDetails(restaurant, true));
        }
        if (path.endsWith("/MenuDetails")) {
            JsonObject restaurant = restaurant(f.get("resId"));
            return envelope(restaurant == null ? failure("Restaurant not found") : menuDetails(restaurant, false));
        }
        if (path.endsWith("/StoreMobileApi/requests")) {
            JsonObject reply = new JsonObject();
            if (action.equals("list")) {
                reply.addProperty("success", "1");
                reply.addProperty("message", "");
                reply.add("list", seed.get("cities"));
            } else if (action.equals("RestaurantFeedback") && restaurant(f.get("restaurant_id")) != null) {
                JsonObject form = new JsonObject();
                for (Map.Entry<String, String> field : f.entrySet()) {
                    form.addProperty(field.getKey(), field.getValue());
                }
                feedback.add(form);
                reply.addProperty("success", "1");
            } else {
                reply.addProperty("success", "0");
            }
            return reply;
        }
        if (path.endsWith("/systemsApi/postcode")) {
            return postcode(f.getOrDefault("postcode", ""));
        }
        if (path.endsWith("/systemsApi/postcode/addPostcodeData")) {
            if (postcodeRecord(f.getOrDefault("post_code", "")) == null) {
                JsonObject record = new JsonObject();
                record.addProperty("post_code", f.get("post_code"));
                record.addProperty("street", f.get("street"));
                record.addProperty("post_town", f.get("post_town"));
                record.addProperty("latitude", Double.parseDouble(f.get("latitude")));
                record.addProperty("longitude", Double.parseDouble(f.get("longitude")));
                seed.getAsJsonArray("postcodes").add(record);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("success", "true");
            return reply;
        }
        if (path.endsWith("/maps/api/geocode/json")) {
            // Strips a trailing .UK in any case and ignores every other parameter, including the
            // key; Google's geocoder needs a valid key and reads the whole address.
            return geocode(f.getOrDefault("address", "").replaceAll("(?i)\\.UK$", ""));
        }
        return envelope(failure("Unknown operation " + path));
    }

    private JsonObject myAccount(String page, Map<String, String> f) {
        JsonObject customer = customer(f.get("customer_id"));
        if (customer == null) {
            return failure("Customer not found");
        }
        JsonObject result = success();
        switch (page) {
            case "cartupdates":
                customer.add("cart", JsonNull.INSTANCE);
                return result;
            case "CustomerDetails":
                result.addProperty("customerPhone", customer.get("phone").getAsString());
                return result;
            case "MyWallet":
                result.addProperty("walletAmount", String.format(Locale.US, "%.2f", customer.get("wallet").getAsDouble()));
                return result;
            case "getStripeCard":
                result.add("cardDetails", customer.get("cards"));
                return result;
            case "createpaymentintent":
                for (JsonElement card : customer.getAsJsonArray("cards")) {
                    if (card.getAsJsonObject().get("id").getAsString().equals(f.get("card_id"))) {
                        int id = nextId++;
                        result.addProperty("paymentintent", "pi_" + id + "_secret_" + f.get("amount"));
                        return result;
                    }
                }
                return failure("Card not found");
            case "DineinOrderList":
                JsonArray list = new JsonArray();
                for (JsonObject order : orders) {
                    if (order.get("customer_id").getAsString().equals(customer.get("id").getAsString())) {
                        list.add(order);
                    }
                }
                if (list.size() == 0) {
                    return failure("No orders yet");
                }
                result.add("orderLists", list);
                result.addProperty("restaurant_logo", seed.get("imageBase").getAsString());
                result.addProperty("restaurant_logo_folder_name", "logo");
                return result;
            case "OrderReview":
                for (JsonObject order : orders) {
                    if (order.get("id").getAsString().equals(f.get("order_id"))
                            && order.get("customer_id").getAsString().equals(customer.get("id").getAsString())) {
                        order.addProperty("rating", f.get("rating"));
                        JsonObject review = new JsonObject();
                        review.addProperty("customer_id", customer.get("id").getAsString());
                        review.addProperty("first_name", customer.get("firstName").getAsString());
                        review.addProperty("last_name", customer.get("lastName").getAsString());
                        review.addProperty("message", f.getOrDefault("message", ""));
                        review.addProperty("rating", f.get("rating"));
                        review.addProperty("responce", "");
                        restaurant(order.getAsJsonObject("restaurant").get("id").getAsString()).getAsJsonArray("reviews").add(review);
                        return result;
                    }
                }
                return failure("Order not found");
            case "AddressBook":
                for (JsonElement address : customer.getAsJsonArray("addresses")) {
                    JsonObject a = address.getAsJsonObject();
                    if (a.get("id").getAsString().equals(f.get("addressBookId"))) {
                        a.addProperty("title", f.get("title"));
                        a.addProperty("address", f.get("address"));
                        a.addProperty("flat_no", f.get("flat_no"));
                        a.addProperty("zipcode", f.get("zipcode"));
                        result.addProperty("message", "Address Update Successfully");
                        return result;
                    }
                }
                return failure("Address not found");
            case "AddressBookAdd":
                JsonObject address = new JsonObject();
                address.addProperty("id", String.valueOf(nextId++));
                for (String key : new String[]{"title", "address", "flat_no", "zipcode", "latitude", "longitude"}) {
                    address.addProperty(key, f.getOrDefault(key, ""));
                }
                customer.getAsJsonArray("addresses").add(address);
                result.addProperty("message", "Address Added Successfully");
                return result;
            default:
                return failure("Unknown page " + page);
        }
    }

    private JsonObject checkout(String action, Map<String, String> f) {
        JsonObject restaurant = restaurant(f.containsKey("store_id") ? f.get("store_id") : f.get("resid"));
        if (restaurant == null) {
            return failure("Restaurant not found");
        }
        JsonObject result = success();
        switch (action) {
            case "VoucherAdded":
                for (JsonElement v : seed.getAsJsonArray("vouchers")) {
                    JsonObject voucher = v.getAsJsonObject();
                    if (voucher.get("code").getAsString().equalsIgnoreCase(f.getOrDefault("voucherCode", "").trim())
                            && voucher.get("restaurant_id").getAsString().equals(restaurant.get("id").getAsString())) {
                        result.add("voucherDetails", voucher);
                        return result;
                    }
                }
                return failure("Invalid voucher code");
            case "addressBookList":
                JsonObject customer = customer(f.get("customer_id"));
                if (customer == null) {
                    return failure("Customer not found");
                }
                JsonArray inside = new JsonArray();
                JsonArray outside = new JsonArray();
                for (JsonElement a : customer.getAsJsonArray("addresses")) {
                    JsonObject address = a.getAsJsonObject();
                    boolean delivered = false;
                    for (JsonElement prefix : restaurant.getAsJsonArray("delivery_postcodes")) {
                        delivered |= address.get("zipcode").getAsString().toUpperCase(Locale.US).startsWith(prefix.getAsString());
                    }
                    JsonObject row = new JsonObject();
                    row.addProperty("id", address.get("id").getAsString());
                    row.addProperty("title", address.get("title").getAsString());
                    row.addProperty("address", address.get("address").getAsString());
                    row.addProperty("deliveryCharge", restaurant.get("delivery_charge").getAsString());
                    (delivered ? inside : outside).add(row);
                }
                result.add("addressList", inside);
                result.add("outOfDelivery", outside);
                return result;
            case "restaurantTiming":
            case "restaurantPickupTiming":
                String times = timeList(restaurant.getAsJsonObject(action.equals("restaurantTiming") ? "hours" : "pickup_hours"), f.get("date"));
                if (times.isEmpty()) {
                    return failure("Closed");
                }
                result.addProperty("timeList", times);
                return result;
            default:
                return failure("Unknown action " + action);
        }
    }

    /** Quarter-hour slots of the day that the date ("d-M-yyyy") falls on; "" when closed. */
    static String timeList(JsonObject hours, String date) {
        try {
            Calendar day = Calendar.getInstance();
            day.setTime(new SimpleDateFormat("d-M-yyyy", Locale.US).parse(date));
            JsonElement slots = times(hours.get(DAYS[day.get(Calendar.DAY_OF_WEEK) - 1]));
            List<String> times = new ArrayList<>();
            if (slots.isJsonArray()) {
                SimpleDateFormat clock = new SimpleDateFormat("hh:mm a", Locale.US);
                JsonArray s = slots.getAsJsonArray();
                for (int i = 0; i + 1 < s.size(); i += 2) {
                    long from = clock.parse(s.get(i).getAsString()).getTime();
                    long to = clock.parse(s.get(i + 1).getAsString()).getTime();
                    for (long t = from; t <= to; t += 15 * 60 * 1000) {
                        times.add(clock.format(new Date(t)));
                    }
                }
            }
            return String.join(",", times);
        } catch (java.text.ParseException e) {
            return "";
        }
    }

    private JsonObject placeOrder(Map<String, String> f) {
        JsonObject customer = customer(f.get("customer_id"));
        JsonObject restaurant = restaurant(f.get("resid"));
        if (customer == null || restaurant == null) {
            return failure("Customer or restaurant not found");
        }
        JsonArray lines;
        try {
            lines = JsonParser.parseString(f.getOrDefault("cartdetails", "")).getAsJsonArray();
        } catch (RuntimeException e) {
            lines = new JsonArray();
        }
        String method = f.getOrDefault("payment_method", "");
        boolean wallet = "Yes".equals(f.get("payment_name"));
        if (lines.size() == 0 || ((method.equals("stripe") || method.equals("paypal")) && f.getOrDefault("transaction_id", "").isEmpty())) {
            return failure("The order is incomplete");
        }
        double total = Double.parseDouble(f.getOrDefault("ordertotalprice", "0").replace(',', '.'));
        // the app posts the total less the donation, and the donation on its own
        String charity = f.getOrDefault("charity_amount", "");
        if (!charity.isEmpty()) {
            total += Double.parseDouble(charity.replace(',', '.'));
        }
        if (wallet) {
            double balance = customer.get("wallet").getAsDouble();
            if (balance < total) {
                return failure("Insufficient wallet amount");
            }
            customer.addProperty("wallet", balance - total);
        }
        int id = nextId++;
        String created = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date());
        JsonObject order = new JsonObject();
        order.addProperty("id", String.valueOf(id));
        order.addProperty("order_number", "DI" + id);
        order.addProperty("customer_id", customer.get("id").getAsString());
        order.addProperty("order_type", f.getOrDefault("order_type", ""));
        order.addProperty("order_grand_total", String.format(Locale.US, "%.2f", total));
        order.addProperty("payment_method", method);
        order.addProperty("payment_status", wallet || !method.equals("cod") ? "p" : "u");
        order.addProperty("status", "Pending");
        order.addProperty("rating", "0");
        order.addProperty("complaint", "open");
        order.addProperty("created", created);
        order.addProperty("table_no", f.getOrDefault("table_no", ""));
        order.addProperty("no_of_guest", parseInt(f.get("no_of_guest")));
        order.addProperty("gratuity", parseInt(f.get("gratuity")));
        order.addProperty("driver_id", 0);
        order.addProperty("transaction_id", f.getOrDefault("transaction_id", ""));
        order.addProperty("order_description", f.getOrDefault("order_description", ""));
        if (!charity.isEmpty()) {
            order.addProperty("charity_amount", charity);
            order.addProperty("charity_message", f.getOrDefault("charity_message", ""));
        }
        order.addProperty("source_latitude", restaurant.getAsJsonObject("details").get("sourcelatitude").getAsString());
        order.addProperty("source_longitude", restaurant.getAsJsonObject("details").get("sourcelongitude").getAsString());
        order.addProperty("destination_latitude", "");
        order.addProperty("destination_longitude", "");
        JsonObject r = new JsonObject();
        r.addProperty("id", restaurant.get("id").getAsInt());
        for (String key : new String[]{"restaurant_name", "street_address", "logo_name"}) {
            r.add(key, restaurant.getAsJsonObject("details").get(key));
        }
        order.add("restaurant", r);
        JsonArray carts = new JsonArray();
        for (JsonElement l : lines) {
            JsonObject line = l.getAsJsonObject();
            JsonObject cart = new JsonObject();
            cart.addProperty("id", String.valueOf(nextId++));
            cart.addProperty("order_id", String.valueOf(id));
            cart.addProperty("restaurant_id", restaurant.get("id").getAsString());
            for (String key : new String[]{"menu_id", "menu_name", "menu_price", "quantity", "total_price"}) {
                cart.add(key, line.get(key));
            }
            cart.addProperty("subaddons_name", line.has("addon_name") ? line.get("addon_name").getAsString() : "");
            cart.addProperty("created", created);
            JsonObject menu = new JsonObject();
            menu.add("id", line.get("menu_id"));
            menu.add("menu_name", line.get("menu_name"));
            menu.addProperty("created", created);
            menu.addProperty("modified", created);
            cart.add("dinein_restaurant_menu", menu);
            carts.add(cart);
        }
        order.add("dinein_carts", carts);
        order.add("driver", new JsonArray());
        orders.add(order);
        JsonObject result = success();
        result.addProperty("order_id", String.valueOf(id));
        return result;
    }

    /** The restaurant's details in the shape of the dine-in (DineinMenuDetails) or the plain (MenuDetails) reply. */
    private JsonObject menuDetails(JsonObject restaurant, boolean dineIn) {
        String prefix = dineIn ? "dinein_" : "";
        JsonObject details = restaurant.getAsJsonObject("details").deepCopy();
        details.addProperty("id", restaurant.get("id").getAsString());
        for (String key : new String[]{"service_charge", "service_charge_type", "wallet_payment"}) {
            details.add(prefix + key, details.remove("dinein_" + key));
        }
        expandHours(details, restaurant.getAsJsonObject("hours"), "");
        JsonObject pickup = new JsonObject();
        expandHours(pickup, restaurant.getAsJsonObject("pickup_hours"), "pick_");
        JsonArray timings = new JsonArray();
        timings.add(pickup);
        details.add("restaurant_timings", timings);
        JsonArray categories = new JsonArray();
        JsonArray menus = new JsonArray();
        for (JsonElement c : restaurant.getAsJsonArray("menu")) {
            JsonObject category = c.getAsJsonObject();
            JsonArray items = new JsonArray();
            for (JsonElement i : category.getAsJsonArray("items")) {
                JsonObject item = i.getAsJsonObject().deepCopy();
                JsonObject price = new JsonObject();
                price.add("id", item.get("id"));
                price.add("menu_id", item.get("id"));
                price.addProperty("sub_name", "");
                if (dineIn) {
                    price.addProperty("orginal_price", item.get("price").getAsFloat());
                } else {
                    price.addProperty("orginal_price", item.get("price").getAsString());
                }
                JsonArray prices = new JsonArray();
                prices.add(price);
                item.remove("price");
                item.add(prefix + "menu_details", prices);
                item.add("category_id", category.get("category_id"));
                item.addProperty("restaurant_id", restaurant.get("id").getAsString());
                item.addProperty("status", "1");
                items.add(item);
                menus.add(item);
            }
            JsonObject row = new JsonObject();
            row.add("category_id", category.get("category_id"));
            row.add("category_name", category.get("category_name"));
            row.addProperty("status", "1");
            row.add("menu", items);
            categories.add(row);
        }
        details.add("menusDetails", categories);
        details.add(prefix + "restaurant_menus", menus);
        JsonArray payments = new JsonArray();
        for (JsonElement p : restaurant.getAsJsonArray("payments")) {
            JsonObject method = new JsonObject();
            method.add("payment_method_name", p);
            method.addProperty("status", 1);
            JsonObject payment = new JsonObject();
            payment.addProperty("restaurant_id", restaurant.get("id").getAsInt());
            payment.addProperty("dinein_android_status", "1");
            payment.add("payment_method", method);
            payments.add(payment);
        }
        details.add("restaurant_payments", payments);
        JsonArray reviews = new JsonArray();
        double sum = 0;
        for (JsonElement r : restaurant.getAsJsonArray("reviews")) {
            JsonObject stored = r.getAsJsonObject();
            JsonObject review = new JsonObject();
            for (String key : new String[]{"customer_id", "message", "rating", "responce"}) {
                review.add(key, stored.get(key));
            }
            JsonObject user = new JsonObject();
            user.add("first_name", stored.get("first_name"));
            user.add("last_name", stored.get("last_name"));
            review.add("user", user);
            reviews.add(review);
            sum += Double.parseDouble(stored.get("rating").getAsString());
        }
        details.add("reviews", reviews);
        details.addProperty("totalRating", reviews.size());
        details.addProperty("finalReview", reviews.size() == 0 ? 0 : sum / reviews.size());
        for (String list : new String[]{"restOffers", "Dayoffer", "DayPriceoffer", "DayProductoffer", "priceoffer", "productoffer", "checkout_list"}) {
            details.add(list, restaurant.has(list) ? restaurant.get(list) : new JsonArray());
        }
        JsonObject result = success();
        result.addProperty("menu_image", seed.get("imageBase").getAsString() + "menu/");
        result.add("restDetails", details);
        return result;
    }

    /**
     * Opening hours as the app reads them: a day is a list of open/close times (its status empty),
     * a status such as "Closed", or {"status", "times"} as stored; an unused slot is
     * "12:00 PM"-"12:00 PM".
     */
    private static void expandHours(JsonObject into, JsonObject hours, String prefix) {
        String[] parts = {"first_opentime", "first_closetime", "second_opentime", "second_closetime"};
        for (String day : DAYS) {
            JsonElement slots = times(hours.get(day));
            JsonElement status = hours.get(day).isJsonObject() ? hours.getAsJsonObject(day).get("status") : hours.get(day);
            into.addProperty(prefix + day + "_status", status.isJsonPrimitive() ? status.getAsString() : "");
            for (int i = 0; i < parts.length; i++) {
                String time = slots.isJsonArray() && i < slots.getAsJsonArray().size() ? slots.getAsJsonArray().get(i).getAsString() : "12:00 PM";
                into.addProperty(prefix + day + "_" + parts[i], time);
            }
        }
    }

    private static JsonElement times(JsonElement day) {
        return day.isJsonObject() ? day.getAsJsonObject().get("times") : day;
    }

    private JsonObject login(JsonObject customer) {
        JsonObject result = success();
        result.addProperty("customerId", customer.get("id").getAsInt());
        result.addProperty("first_user", customer.get("first_user").getAsString());
        result.addProperty("firstName", customer.get("firstName").getAsString());
        result.addProperty("lastName", customer.get("lastName").getAsString());
        result.addProperty("email", customer.get("email").getAsString());
        result.addProperty("customerPhone", customer.get("phone").getAsString());
        JsonArray carts = new JsonArray();
        JsonElement cart = customer.get("cart");
        if (cart == null || cart.isJsonNull()) {
            result.addProperty("Restaurants", "");
        } else {
            JsonObject restaurant = restaurant(cart.getAsJsonObject().get("restaurant_id").getAsString());
            JsonObject r = new JsonObject();
            r.addProperty("id", restaurant.get("id").getAsInt());
            r.add("restaurant_name", restaurant.getAsJsonObject("details").get("restaurant_name"));
            result.add("Restaurants", r);
            for (JsonElement l : cart.getAsJsonObject().getAsJsonArray("lines")) {
                JsonObject item = menuItem(restaurant, l.getAsJsonObject().get("menu_id").getAsString());
                int quantity = l.getAsJsonObject().get("quantity").getAsInt();
                JsonObject line = new JsonObject();
                line.addProperty("id", nextId++);
                line.addProperty("menu_id", item.get("id").getAsInt());
                line.add("menu_name", item.get("menu_name"));
                line.addProperty("menu_price", item.get("price").getAsFloat());
                line.addProperty("quantity", quantity);
                line.addProperty("restaurant_id", restaurant.get("id").getAsInt());
                line.addProperty("total_price", item.get("price").getAsFloat() * quantity);
                carts.add(line);
            }
        }
        result.add("Carts", carts);
        return result;
    }

    private JsonObject postcode(String postcode) {
        JsonObject record = postcodeRecord(postcode);
        JsonObject reply = new JsonObject();
        if (record == null) {
            reply.addProperty("result", "Invalid Post Code..Please check your email");
            return reply;
        }
        JsonObject result = new JsonObject();
        result.addProperty("result", "Found");
        result.add("record", record);
        reply.addProperty("success", "true");
        reply.add("result", result);
        return reply;
    }

    private JsonObject postcodeRecord(String postcode) {
        for (JsonElement p : seed.getAsJsonArray("postcodes")) {
            if (p.getAsJsonObject().get("post_code").getAsString().replace(" ", "").equalsIgnoreCase(postcode.replace(" ", "").trim())) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Matches only seeded postcodes, ignoring spaces and case, and gives each match just route and
     * postal_town components; Google's geocoder resolves any address and returns more component
     * types, such as postal_code and country.
     */
    private JsonObject geocode(String postcode) {
        JsonObject reply = new JsonObject();
        JsonArray results = new JsonArray();
        for (JsonElement g : seed.getAsJsonArray("geocoder")) {
            JsonObject place = g.getAsJsonObject();
            if (place.get("postcode").getAsString().replace(" ", "").equalsIgnoreCase(postcode.replace(" ", "").trim())) {
                JsonArray components = new JsonArray();
                for (String type : new String[]{"route", "postal_town"}) {
                    JsonObject component = new JsonObject();
                    component.add("long_name", place.get(type));
                    JsonArray types = new JsonArray();
                    types.add(type);
                    component.add("types", types);
                    components.add(component);
                }
                JsonObject location = new JsonObject();
                location.add("lat", place.get("lat"));
                location.add("lng", place.get("lng"));
                JsonObject geometry = new JsonObject();
                geometry.add("location", location);
                JsonObject result = new JsonObject();
                result.add("address_components", components);
                result.add("formatted_address", place.get("formatted_address"));
                result.add("geometry", geometry);
                results.add(result);
            }
        }
        // Only ZERO_RESULTS or OK; Google's geocoder can also answer with other statuses such as
        // REQUEST_DENIED or OVER_QUERY_LIMIT.
        reply.addProperty("status", results.size() == 0 ? "ZERO_RESULTS" : "OK");
        reply.add("results", results);
        return reply;
    }

    private JsonObject customerByEmail(String email) {
        for (JsonElement c : seed.getAsJsonArray("customers")) {
            if (c.getAsJsonObject().get("email").getAsString().equalsIgnoreCase(String.valueOf(email).trim())) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject customer(String id) {
        for (JsonElement c : seed.getAsJsonArray("customers")) {
            if (c.getAsJsonObject().get("id").getAsString().equals(id)) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    private int nextCustomerId() {
        return seed.getAsJsonArray("customers").size() + 1;
    }

    private JsonObject restaurant(String id) {
        for (JsonElement r : seed.getAsJsonArray("restaurants")) {
            if (r.getAsJsonObject().get("id").getAsString().equals(id)) {
                return r.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject menuItem(JsonObject restaurant, String menuId) {
        for (JsonElement c : restaurant.getAsJsonArray("menu")) {
            for (JsonElement i : c.getAsJsonObject().getAsJsonArray("items")) {
                if (i.getAsJsonObject().get("id").getAsString().equals(menuId)) {
                    return i.getAsJsonObject();
                }
            }
        }
        throw new IllegalArgumentException("no menu item " + menuId);
    }

    private static int parseInt(String value) {
        try {
            return (int) Double.parseDouble(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static JsonObject success() {
        JsonObject result = new JsonObject();
        result.addProperty("success", 1);
        return result;
    }

    private static JsonObject failure(String message) {
        JsonObject result = new JsonObject();
        result.addProperty("success", 0);
        result.addProperty("message", message);
        return result;
    }

    private static JsonObject envelope(JsonObject result) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "OK");
        reply.add("result", result);
        return reply;
    }

    /** The orders placed while the server runs, as JSON. */
    public synchronized String orders() {
        return orders.toString();
    }

    /** The "report wrong info" forms received, as JSON. */
    public synchronized String feedback() {
        return feedback.toString();
    }

    /** Moves an order on, as the restaurant does (for example "Delivered" when the food reaches the table). */
    public synchronized void setStatus(String orderId, String status) {
        for (JsonObject order : orders) {
            if (order.get("id").getAsString().equals(orderId)) {
                order.addProperty("status", status);
            }
        }
    }
}
