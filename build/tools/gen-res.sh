#!/usr/bin/env bash
# Regenerates src/main/res from the code (gen_res.py), links it with the AARs' resources through the
# build's own step (build/prepare.sh, run by Maven), then checks that every R.<type>.<name> the code
# names exists in the generated R. Hand edits in src/main/res are lost: change the generator.
set -euo pipefail
root=$(cd "$(dirname "$0")/../.." && pwd)
cd "$root"
[ -d target/aar-x ] || mvn -B -q generate-sources
python3 build/tools/gen_res.py
mvn -B -q generate-sources
python3 build/tools/check_r.py
