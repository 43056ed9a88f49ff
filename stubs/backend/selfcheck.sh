#!/bin/sh
# Hand-run check of the backend stand-in (stands in for the app's own REST backend, which can't be had here):
# compiles it against Jackson from ~/.m2, starts it on a free port, logs in and reads a few calls back.
set -e
cd "$(dirname "$0")/../.."
J=~/.m2/repository/com/fasterxml/jackson/core
CP=$J/jackson-databind/2.13.5/jackson-databind-2.13.5.jar:$J/jackson-core/2.13.5/jackson-core-2.13.5.jar:$J/jackson-annotations/2.13.5/jackson-annotations-2.13.5.jar
OUT=$(mktemp -d)
javac -d "$OUT" -cp "$CP" stubs/backend/src/stubs/backend/*.java
PORT=${PORT:-18089}
java -cp "$OUT:$CP" stubs.backend.BackendServer "$PORT" stubs/backend/data > "$OUT/log" 2>&1 &
PID=$!
trap 'kill $PID' EXIT
sleep 1.5
B=http://127.0.0.1:$PORT/v1
c() { curl -s -H 'Content-Type: application/json' "$@"; echo; }
c -X POST "$B/user/check-username?suppress_response_codes=true" -d '{"username":"sr1","ver":"7.5.1"}'
c -X POST "$B/user/login?suppress_response_codes=true" -d '{"username":"sr1","password":"wrong"}'
TOKEN=$(curl -s -X POST "$B/user/login?suppress_response_codes=true" -H 'Content-Type: application/json' \
  -d '{"username":"sr1","password":"SalesRep@1","device":"mobile"}' | sed 's/.*"token":"\([^"]*\)".*/\1/')
echo "token=$TOKEN"
A="Authorization: Bearer $TOKEN"
c -X POST -H "$A" "$B/User/index?suppress_response_codes=true"
c -H "$A" "$B/user/features?suppress_response_codes=true" | cut -c1-200
c -H "Authorization: Bearer nope" "$B/route/index?suppress_response_codes=true"
c -X POST -H "$A" "$B/retailer/update-contacts?suppress_response_codes=true&id=2" -d '[{"name":"New Contact","mobile":"9000011111"}]'
c -H "$A" "$B/retailer/contacts?suppress_response_codes=true&id=2"
c -X POST -H "$A" "$B/start-end-day-activity/start-day?suppress_response_codes=true" -d '{"day_in_id":null,"datetime":"2024-05-01 09:00:00","latitude":"18.5","longitude":"73.8"}'
c -H "$A" "$B/activity/daily-activity?suppress_response_codes=true&date=$(date +%F)" | cut -c1-300
