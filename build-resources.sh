#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that copy-dependencies left in target/aar, puts
# their classes on the class path, patches their res for aapt 1, then writes R and the resource apk.
set -euo pipefail
framework_res=$1
T=target
rm -rf "$T/aar-x"
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
res_args=()
packages=()
for aar in "$T"/aar/*.aar "$T"/aar/test/*.aar; do
    [ -f "$aar" ] || continue
    dir="$T/aar-x/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$dir"
    case "$aar" in
        "$T"/aar/test/*) out="$T/test-classes" ;;
        *) out="$T/classes" ;;
    esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/*' 2>/dev/null
    done
    [ "$out" = "$T/classes" ] && [ -d "$dir/res" ] || continue
    # aapt 1 knows no <id> tag, no format on android: attrs and no forward "@id/" references.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
        -e 's/<id name=/<item type="id" name=/g' \
        -e 's/\(<attr name="android:[^"]*"\) format="[^"]*"/\1/g' \
        -e 's/<attr format="[^"]*" \(name="android:[^"]*"\)/<attr \1/g' {} +
    find "$dir/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
    res_args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I "$framework_res" -J "$T/generated-sources/r" \
    --custom-package com.zendazo.rutodesu --extra-packages "$extra" \
    -F "$T/resources.apk"
